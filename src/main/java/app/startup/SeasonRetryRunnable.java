/*
 * Captures scrollToEpisode's arguments for a later post. run passes position and index back
 * unchanged and count minus one, so a count of 30 becomes 29. The constructor takes these in a
 * different order from the call.
 */
package app.startup;

import com.cydetec.app.activities.SeriesSeasonsActivity;

// Retries the episode scroll with one attempt fewer.
public final class SeasonRetryRunnable implements Runnable {

    public final int index;
    public final int count;
    public final SeriesSeasonsActivity activity;
    public final int position;

    public SeasonRetryRunnable(int index, int count, int position, SeriesSeasonsActivity seriesSeasonsActivity) {
        this.index = index;
        this.count = count;
        this.activity = seriesSeasonsActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        SeriesSeasonsActivity seriesSeasonsActivity = this.activity;
        int i = this.position;
        SeriesSeasonsActivity.scrollToEpisode(i, this.index, this.count - 1, seriesSeasonsActivity);
    }
}
