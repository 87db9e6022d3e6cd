/*
 * TextWatcher that restarts a search update on a MainActivity each time the text has changed. It
 * cancels the previous job and launches a new one with the current text.
 */
package app.startup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cydetec.app.activities.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Acts only after text changes. Mode 0 needs a MainActivity target; other modes (the material
 * library's own TextInputLayout watcher, merged in here, that the app never builds) do nothing.
 */
public final class TextChangeListener implements TextWatcher {

    public final int mode;
    public final KeyEvent.Callback target;

    public TextChangeListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                // The cast throws if a mode-0 watcher was built with any other target.
                MainActivity mainActivity = (MainActivity) this.target;
                Job coroutineJob = mainActivity.alertJob;
                // Cancelling the old job first leaves only the newest text's update running, so
                // rapid typing does not leave stale searches that finish late. A null cause gives
                // the default cancellation.
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                // The new job is stored so that the next change can cancel it.
                mainActivity.alertJob = SearchQueryUpdaterKt.launchSearchQueryUpdate(mainActivity, editable);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
            case 1:
            default:
                return;
        }
    }
}
