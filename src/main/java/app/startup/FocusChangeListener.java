/*
 * Reacts to focus changes in one of two ways, chosen by mode. Mode 0 treats target as a
 * MainActivity and view as its search EditText: gaining focus on a touch device posts a
 * ShowKeyboardRunnable to the field, and losing focus hides the search keyboard. Any other mode
 * treats target as a TextView that it marks activated on focus, then posts a DispatchRunnable to
 * run two seconds later. Losing focus calls cancelPendingReset, resets the text view and clears
 * the activated state.
 */
package app.startup;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydetec.app.R;
import com.cydetec.app.activities.MainActivity;

import java.util.List;

import app.catalog.TextViewFocusHelper;
import app.dispatch.DispatchRunnable;

public final /* synthetic */ class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Any value other than 0 selects the TextView branch. The target passed in must match the
     * mode, or the cast below fails with a ClassCastException.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ KeyEvent.Callback target;
    public final /* synthetic */ View view;

    public /* synthetic */ FocusChangeListener(KeyEvent.Callback callback, View view, int i) {
        this.mode = i;
        this.target = callback;
        this.view = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        View view2 = this.view;
        KeyEvent.Callback callback = this.target;
        switch (this.mode) {
            case 0:
                List list = MainActivity.sectionTags;
                MainActivity mainActivity = (MainActivity) callback;
                if (z && mainActivity.isTouchDevice()) {
                    EditText editText = (EditText) view2;
                    // Posted rather than run inline, so the keyboard runnable only runs after this
                    // focus callback has returned.
                    editText.post(new ShowKeyboardRunnable(mainActivity, editText, 3));
                    return;
                } else {
                    // Focus gained on a non-touch device does nothing.
                    if (z) {
                        return;
                    }
                    mainActivity.hideSearchKeyboard();
                    return;
                }
            default:
                Handler handler = TextViewFocusHelper.mainHandler;
                TextView textView = (TextView) callback;
                if (z) {
                    textView.setActivated(true);
                    textView.refreshDrawableState();
                    TextViewFocusHelper.cancelPendingReset(view2);
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(view2, 21, textView);
                    // The runnable is kept on the view under this tag key, replacing any earlier
                    // value stored there.
                    view2.setTag(R.id.tag_marquee_reset_runnable, dispatchRunnable);
                    // A delay of 2000 ms, measured from the moment focus arrives.
                    TextViewFocusHelper.mainHandler.postDelayed(dispatchRunnable, 2000L);
                    return;
                }
                TextViewFocusHelper.cancelPendingReset(view2);
                TextViewFocusHelper.resetTextView(textView);
                textView.setActivated(false);
                textView.refreshDrawableState();
                return;
        }
    }
}
