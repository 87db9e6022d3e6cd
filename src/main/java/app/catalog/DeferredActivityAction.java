package app.catalog;

/**
 * Deferred work for an activity. Kind 0 refreshes it, and any other kind rebuilds its options
 * menu.
 */
public final class DeferredActivityAction implements Runnable {
    public final int kind;
    public final f.j_2 activity;

    public DeferredActivityAction(f.j_2 activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                f.j_2 activity = this.activity;
                // Checked at run time because the activity may have closed since the task was
                // posted.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    AppHelpers.refreshActivity(activity);
                }
                break;
            default:
                this.activity.invalidateOptionsMenu();
                break;
        }
    }
}
