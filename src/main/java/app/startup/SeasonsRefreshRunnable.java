/*
 * Calls restoreResumePosition on the held seasons activity each time run executes, so the call can
 * be handed off and made later.
 */
package app.startup;

import com.cydetec.app.activities.SeriesSeasonsActivity;

/**
 * Both case values call restoreResumePosition the same way; caseIndex changes nothing here.
 */
public final class SeasonsRefreshRunnable implements Runnable {
    public final int caseIndex;
    public final SeriesSeasonsActivity activity;

    public SeasonsRefreshRunnable(SeriesSeasonsActivity seriesSeasonsActivity, int i) {
        this.caseIndex = i;
        this.activity = seriesSeasonsActivity;
    }

    @Override
    public final void run() {
        SeriesSeasonsActivity seriesSeasonsActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                int i = SeriesSeasonsActivity.DEFAULT_FLAG;
                // Runs directly on whichever thread executes this runnable, with no check of the
                // activity first.
                seriesSeasonsActivity.restoreResumePosition();
                return;
            default:
                int i2 = SeriesSeasonsActivity.DEFAULT_FLAG;
                seriesSeasonsActivity.restoreResumePosition();
                return;
        }
    }
}
