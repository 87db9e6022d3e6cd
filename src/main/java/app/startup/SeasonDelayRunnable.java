package app.startup;

import com.cydetec.app.activities.SeriesSeasonsActivity;

// Delayed scroll on the seasons screen: kind 0 scrolls to an episode,
// other kinds retry the season scroll with one attempt fewer.
public final class SeasonDelayRunnable implements Runnable {

    public final int kind;
    public final int index;
    public final SeriesSeasonsActivity activity;
    public final int position;

    /**
     * The first argument goes to index and the second to position. Kind 0 scrolls to an episode
     * with a budget of 30. Other kinds retry the season scroll with index minus one.
     */
    public SeasonDelayRunnable(int seasonIndex, int position, int i, SeriesSeasonsActivity seriesSeasonsActivity) {
        this.kind = i;
        this.index = seasonIndex;
        this.activity = seriesSeasonsActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        if (kind != 0) {
            SeriesSeasonsActivity.scrollToSeason(this.activity, this.position, this.index - 1);
        } else {
            SeriesSeasonsActivity seriesSeasonsActivity = this.activity;
            int i = this.position;
            SeriesSeasonsActivity.scrollToEpisode(i, this.index, 30, seriesSeasonsActivity);
        }
    }
}
