package app.player;

import F0.A_2;
import F0.C_2;
import F0.F_2;
import F0.I_2;
import F0.L_2;

import F3.Y_2;

import N0.D_2;
import N0.p_2;

import X0.P_2;

import app.player.recovery.PlaybackRecovery;
import app.player.recovery.PlayerUtils;

import app.media.PlayerFactory;

import app.channels.ChannelAction;
import app.channels.LiveChannelsUpdateAction;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

import java.util.Collections;
import java.util.List;

import m4.E_2;
import m4.G_2;
import m4.X_2;

/**
 * Holds one player and its PlaybackRecovery and publishes both through PlayerUtils statics, so
 * other controllers and LifecycleStopObserver act on the same instance.
 */
public final class PlayerController {

    public final PlaybackRecovery recovery;
    public String url;
    public p_2 player;

    public ChannelAction retryCallback;

    public LiveChannelsUpdateAction messageCallback;

    public ChannelAction stallCallback;
    public boolean buffering;

    public final Context context;
    public final PlayerView playerView;

    public PlayerController(Context context, PlayerView playerView) {
        M5.j_2.e(playerView, "playerView");
        this.context = context;
        this.playerView = playerView;
        this.url = "";
        // Recovery is built before the player exists, so attachPlayer can be called as soon as the
        // player is created.
        this.recovery = new PlaybackRecovery(playerView, new UrlLoadAction(this, 1), new RetryAction(this, 0), new PlaybackStateListener(this, 0));
        D_2 newPlayer = PlayerFactory.createPlayer(context);
        playerView.setPlayer(newPlayer);
        newPlayer.O1(true);
        this.player = newPlayer;
        this.recovery.attachPlayer(newPlayer);
        PlayerUtils.player = this.player;
        PlayerUtils.recovery = this.recovery;
    }

    /**
     * Adopts the player another controller published and rewires the view and recovery to it.
     * Nothing happens when none exists or it is already this one.
     */
    public final void attachSharedPlayer() {
        p_2 shared = PlayerUtils.player;
        if (shared != null && shared != this.player) {
            this.player = shared;
            this.playerView.setPlayer(shared);
            ((D_2)shared).O1(true);
            this.recovery.attachPlayer(shared);
            PlayerUtils.recovery = this.recovery;
        }

    }

    public final void loadUrl(String newUrl) {
        if (M5.j_2.a(newUrl, this.url) || M5.j_2.a(newUrl, "")) {
            if (this.buffering) {
                // Replace the player instance after repeated playback failures
                this.buffering = false;
                // The old reference is kept so it is handled only after the new player is in the
                // view, the recovery and the statics.
                p_2 oldPlayer = this.player;
                // The view is detached first, so it never shows a player that is being replaced.
                this.playerView.setPlayer(null);
                D_2 newPlayer = PlayerFactory.createPlayer(this.context);
                newPlayer.O1(true);
                this.playerView.setPlayer(newPlayer);
                this.recovery.attachPlayer(newPlayer);
                this.player = newPlayer;
                PlayerUtils.player = newPlayer;
                PlayerUtils.recovery = this.recovery;
                PlaybackRecovery recovery = this.recovery;
                UrlLoadAction reloadAction = new UrlLoadAction(this, 3);
                // Later reloads from recovery go to a type 3 UrlLoadAction bound to this
                // controller.
                recovery.reloadListener = reloadAction;
                if (oldPlayer != null) {
                    ((D_2)oldPlayer).G1();
                }
            }

            PlaybackRecovery recovery = this.recovery;
            M5.j_2.e(newUrl, "url");
            recovery.currentUrl = newUrl;
            // Resetting started and both timestamps to one instant makes recovery measure its
            // timeouts from this load, not the previous one.
            long now = SystemClock.elapsedRealtime();
            recovery.started = false;
            recovery.loadStartTime = now;
            recovery.lastProgressTime = now;
            P2.f_2 dataSourceFactory = PlayerFactory.createDataSourceFactory();
            A_2 clippingBuilder = new A_2();
            E_2 emptyList = G_2.v;
            X_2 emptyHeaders = X_2.y;
            List streamKeys = Collections.EMPTY_LIST;
            X_2 subtitles = X_2.y;
            F0.G_2 requestMetadata = F0.G_2.a;

            Uri uri = Uri.parse(newUrl);
            F0.D_2 liveConfiguration = PlayerFactory.liveConfiguration(newUrl).a();
            F_2 localConfiguration;
            if (uri != null) {
                localConfiguration = new F_2(uri, null, null, streamKeys, subtitles, -9223372036854775807L);
            } else {
                localConfiguration = null;
            }

            I_2 mediaItem = new I_2("", new C_2(clippingBuilder), localConfiguration, new F0.E_2(liveConfiguration), L_2.y, requestMetadata);

            X0.a_2 mediaSource;
            // URLs matching ".m3u8" use the HLS source; anything else uses the progressive source
            // below.
            boolean isHlsStream = a7.p_2.O(newUrl, ".m3u8", true);

            if (isHlsStream) {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.h = true;

                mediaSource = factory.c(mediaItem);
            } else {
                e1.k_2 extractorsFactory = new e1.k_2();
                A1.i_2 extractorFactory = new A1.i_2(extractorsFactory, 23);

                F3.A_2 loadErrorPolicy = new F3.A_2(17);

                F3.C_2 drmSessionManager = Q0.h_2.b;

                // 1048576 bytes is 1024 × 1024, one MiB.
                int checkIntervalBytes = 1048576;

                mediaSource = new P_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy, checkIntervalBytes);
            }

            // Each step re-reads this.player and skips on null, so a missing player turns the
            // whole sequence into a no-op except the final setPlayer.
            p_2 currentPlayer = this.player;
            if (currentPlayer != null) {
                ((D_2)currentPlayer).T1();
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                ((F0.j_2)currentPlayer).P0();
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                D_2 exoplayerInstance = (D_2)currentPlayer;

                exoplayerInstance.Z1();
                List sources = Collections.singletonList(mediaSource);
                exoplayerInstance.Z1();
                exoplayerInstance.Z1();
                exoplayerInstance.M1(sources, -1, -9223372036854775807L, true);
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                ((D_2)currentPlayer).F1();
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                ((D_2)currentPlayer).O1(true);
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                ((F0.j_2)currentPlayer).Z0();
            }

            // Set again so the view shows whichever instance is current after the steps above.
            this.playerView.setPlayer(this.player);
        }
    }

    /**
     * Order matters: the shared player is adopted first, so the listeners and attachPlayer below
     * bind to the instance actually playing.
     */
    public final void startPlayback() {
        this.attachSharedPlayer();
        RetryAction retryAction = new RetryAction(this, 1);
        PlaybackStateListener stateListener = new PlaybackStateListener(this, 1);
        PlaybackRecovery recovery = this.recovery;
        recovery.urlResolver = retryAction;
        recovery.eventListener = stateListener;
        p_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            recovery.attachPlayer(currentPlayer);
        }

        UrlLoadAction reloadAction = new UrlLoadAction(this, 0);
        recovery.reloadListener = reloadAction;
        p_2 playing = this.player;
        if (playing != null) {
            ((D_2)playing).O1(true);
        }

        p_2 started = this.player;
        if (started != null) {
            ((F0.j_2)started).Z0();
        }

        if (a7.i_2.f0(this.url)) {
            // No URL yet: restart the recovery timeout if monitoring is active
            if (recovery.monitoring) {
                Handler handler = recovery.handler;
                Y_2 timeoutTask = recovery.timeoutTask;
                // Removing before posting keeps at most one pending timeout, and the delay
                // restarts at 2000 ms, two seconds.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 2000L);
            }
        } else {
            recovery.startMonitoring(this.url, "");
        }
    }
}
