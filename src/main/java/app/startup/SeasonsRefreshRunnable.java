package app.startup;

import com.cydetec.app.activities.SeriesSeasonsActivity;

/**
 * Both case values call refreshSeasons the same way; caseIndex changes nothing here.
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
                int i = SeriesSeasonsActivity.INITIAL_INDEX;
                seriesSeasonsActivity.refreshSeasons();
                return;
            default:
                int i2 = SeriesSeasonsActivity.INITIAL_INDEX;
                seriesSeasonsActivity.refreshSeasons();
                return;
        }
    }
}
