/*
 * Holds the settings a player is built from, all fixed at construction: the factories made from
 * the context and repository, the playback looper, audio attributes, repeat and shuffle settings,
 * seek parameters, timing values and the clock.
 */
package app.player2;

import android.content.Context;
import android.os.Looper;

public final class PlayerBuilder {

    public final Context appContext;

    public final N0.l_2 loadControl;
    public final N0.m_2 trackSelector;
    public final N0.m_2 analyticsFactory;
    /**
     * Unlike the other factory fields, these two are not final, so they can be replaced after
     * construction.
     */
    public l4.m_2 mediaSourceFactory;
    public l4.m_2 bandwidthMeter;
    public final Looper playbackLooper;
    public final F0.h_2 audioAttributes;
    public final int repeatMode;
    public final boolean shuffleEnabled;
    public final N0.f0_2 seekParameters;
    public final long maxBufferMs;
    public final long minBufferMs;
    public final boolean pauseOnLoss;
    public final N0.h_2 bufferingThresholds;
    public final I0.t_2 clock;
    public final long bufferForPlaybackMs;
    public final long bufferForRebufferMs;
    public boolean built;

    /**
     * The three N0.m_2 factories share the context and differ only in their second argument, 0, 1
     * and 2; the N0.n_2 is built from 0 alone.
     */
    public PlayerBuilder(Context context, A1.m_2 playerRepository) {
        N0.l_2 loadControlFactory = new N0.l_2(playerRepository, 2);
        N0.m_2 mediaSourceFactory = new N0.m_2(context, 0);
        N0.m_2 trackSelectorFactory = new N0.m_2(context, 1);
        N0.n_2 bandwidthMeterFactory = new N0.n_2(0);
        N0.m_2 analyticsFactory = new N0.m_2(context, 2);
        this.appContext = context;
        this.loadControl = loadControlFactory;
        this.mediaSourceFactory = mediaSourceFactory;
        this.trackSelector = trackSelectorFactory;
        this.bandwidthMeter = bandwidthMeterFactory;
        this.analyticsFactory = analyticsFactory;
        // Reading this field makes sure the utility class is initialized.
        int ignored = I0.A_2.a;
        // A builder made on a thread without a looper, such as a plain worker thread, falls back
        // to the main looper, so the stored looper is never null.
        Looper looper = Looper.myLooper();
        this.playbackLooper = looper == null ? Looper.getMainLooper() : looper;
        this.audioAttributes = F0.h_2.b;
        this.repeatMode = 1;
        this.shuffleEnabled = true;
        this.seekParameters = N0.f0_2.c;
        this.maxBufferMs = 5000L;
        this.minBufferMs = 15000L;
        // Both values pass through I0.A_2.L before they are stored in the N0.h_2, in the order 20
        // then 500.
        long l1 = I0.A_2.L(20L);
        long l2 = I0.A_2.L(500L);
        this.bufferingThresholds = new N0.h_2(l1, l2);
        this.clock = I0.t_2.a;
        this.bufferForPlaybackMs = 500L;
        this.bufferForRebufferMs = 2000L;
        this.pauseOnLoss = true;
    }
}
