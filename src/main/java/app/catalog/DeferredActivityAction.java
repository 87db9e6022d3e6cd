package app.catalog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Deferred work for an activity. Kind 0 hides its system bars again, and any other kind rebuilds its options
 * menu.
 */
public final class DeferredActivityAction implements Runnable {
    public final int kind;
    public final AppCompatActivity activity;

    public DeferredActivityAction(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AppCompatActivity activity = this.activity;
                // Checked at run time because the activity may have closed since the task was
                // posted.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    AppHelpers.hideSystemUi(activity);
                }
                break;
            default:
                this.activity.invalidateOptionsMenu();
                break;
        }
    }
}
