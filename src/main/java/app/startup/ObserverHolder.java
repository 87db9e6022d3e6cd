package app.startup;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.channels.HomeFragment;

import com.cydetec.app.activities.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back-press callback of the app's activities, chosen by tag: 1 is MainActivity (back from a
 * section returns to the hub; on the hub it opens the exit dialog), any other tag finishes the
 * owner activity. It starts enabled for a FontScaleBaseActivity owner and disabled for a plain
 * Object owner.
 */
public final class ObserverHolder extends OnBackPressedCallback {
    public int tag;
    public Object owner;

    public ObserverHolder(FontScaleBaseActivity fontScaleBaseActivity, int i) {
        this(true);
        this.tag = i;
        this.owner = fontScaleBaseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.tag) {
            case 1:
                MainActivity mainActivity = (MainActivity) this.owner;
                if (mainActivity.getCurrentFragment() instanceof HomeFragment) {
                    new MainMenuClickListener(mainActivity, 12).onClick(null);
                } else {
                    mainActivity.showHub(true);
                }
                return;
            default:
                ((Activity) this.owner).finish();
                return;
        }
    }

    public ObserverHolder(Object obj, int i) {
        this(false);
        this.tag = i;
        this.owner = obj;
    }

    public ObserverHolder(boolean z) {
        super(z);
    }
}
