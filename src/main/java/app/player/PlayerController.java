/*
 * Owns an ExoPlayer bound to a PlayerView and loads stream URLs into it. A PlaybackRecovery
 * watches playback and calls back through UrlLoadAction, which reloads through loadUrl,
 * RetryAction, which fires retryCallback, and PlaybackStateListener, which sets buffering. The
 * current player and the recovery are published in static PlayerUtils fields, so another
 * controller's attachSharedPlayer can adopt the player and LifecycleStopObserver can pause it.
 * startPlayback installs fresh callbacks and starts monitoring the stored URL; loadUrl switches
 * streams and, once buffering is set, replaces the player before loading.
 */
package app.player;

import app.player.recovery.DelayedTask;

import app.player.recovery.PlaybackRecovery;
import app.player.recovery.PlayerUtils;

import app.media.PlayerFactory;

import app.channels.ChannelAction;
import app.channels.LiveChannelsUpdateAction;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Collections;
import java.util.List;

public final class PlayerController {

    public final PlaybackRecovery recovery;
    /**
     * Last non-empty URL passed to loadUrl; it starts empty, which startPlayback treats as nothing
     * to monitor.
     */
    public String url;
    public ExoPlayer player;

    /**
     * Set by the owner; RetryAction invokes it when it is not null.
     */
    public ChannelAction retryCallback;

    /**
     * Receives the reconnect message from PlaybackStateListener; while it is null the message is
     * dropped.
     */
    public LiveChannelsUpdateAction messageCallback;

    public ChannelAction stallCallback;
    /**
     * PlaybackStateListener sets this after three or more failed attempts; loadUrl clears it when
     * it replaces the player.
     */
    public boolean buffering;

    public final Context context;
    public final PlayerView playerView;

    public PlayerController(Context context, PlayerView playerView) {
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        this.context = context;
        this.playerView = playerView;
        this.url = "";
        // Each callback given to the recovery leads back into this controller, for reloads,
        // retries and failure reports.
        this.recovery = new PlaybackRecovery(playerView, new UrlLoadAction(this, 1), new RetryAction(this, 0), new PlaybackStateListener(this, 0));
        ExoPlayer newPlayer = PlayerFactory.createPlayer(context);
        playerView.setPlayer(newPlayer);
        newPlayer.setPlayWhenReady(true);
        this.player = newPlayer;
        this.recovery.attachPlayer(newPlayer);
        // Publishing the player here lets LifecycleStopObserver pause it and lets later
        // controllers adopt it.
        PlayerUtils.currentPlayer = this.player;
        PlayerUtils.sharedCache = this.recovery;
    }

    public final void attachSharedPlayer() {
        ExoPlayer shared = PlayerUtils.currentPlayer;
        // Nothing changes when no player is published or this controller already holds the
        // published one.
        if (shared != null && shared != this.player) {
            ExoPlayer ownPlayer = this.player;
            this.player = shared;
            this.playerView.setPlayer(shared);
            shared.setPlayWhenReady(true);
            this.recovery.attachPlayer(shared);
            PlayerUtils.sharedCache = this.recovery;
            // The old player is released only after the view and the recovery have moved to the
            // shared one, so neither is left on a released instance.
            if (ownPlayer != null) {
                ownPlayer.release();
            }
        }

    }

    public final void loadUrl(String newUrl) {
        // An empty URL is ignored entirely and the current url and stream stay as they were; a
        // blank but non-empty URL is still loaded.
        if (!Intrinsics.areEqual(newUrl, "")) {
            this.url = newUrl;
            if (this.buffering) {
                // Replace the player instance after repeated playback failures
                this.buffering = false;
                ExoPlayer oldPlayer = this.player;
                // The view is detached before the new player is created, and the old player is
                // released last, after the recovery and PlayerUtils point to the replacement.
                this.playerView.setPlayer(null);
                ExoPlayer newPlayer = PlayerFactory.createPlayer(this.context);
                newPlayer.setPlayWhenReady(true);
                this.playerView.setPlayer(newPlayer);
                this.recovery.attachPlayer(newPlayer);
                this.player = newPlayer;
                PlayerUtils.currentPlayer = newPlayer;
                PlayerUtils.sharedCache = this.recovery;
                PlaybackRecovery recovery = this.recovery;
                UrlLoadAction reloadAction = new UrlLoadAction(this, 3);
                // Replaces the reload callback installed by startPlayback with a new
                // UrlLoadAction; every type of UrlLoadAction calls loadUrl.
                recovery.switchListener = reloadAction;
                if (oldPlayer != null) {
                    oldPlayer.release();
                }
            }

            PlaybackRecovery recovery = this.recovery;
            Intrinsics.checkNotNullParameter(newUrl, "url");
            recovery.activeUrl = newUrl;
            // Resetting the first-frame flag and both timestamps to one instant makes recovery
            // measure its timeouts from this load, not the previous one.
            long now = SystemClock.elapsedRealtime();
            recovery.frameRendered = false;
            recovery.lastFrameTime = now;
            recovery.lastProgressTime = now;
            DataSource.Factory dataSourceFactory = PlayerFactory.createDataSourceFactory();
            MediaItem mediaItem = MediaItem.fromUri(newUrl);

            MediaSource mediaSource;
            // Case-insensitive substring test, so "LIVE.M3U8?token=x" also counts as HLS.
            boolean isHlsStream = StringsKt.contains(newUrl, ".m3u8", true);

            if (isHlsStream) {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.setAllowChunklessPreparation(true);

                mediaSource = factory.createMediaSource(mediaItem);
            } else {
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                // 1048576 bytes is 1 MiB between continue-loading checks.
                int checkIntervalBytes = 1048576;

                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setContinueLoadingCheckIntervalBytes(checkIntervalBytes)
                        .createMediaSource(mediaItem);
            }

            // this.player is read again before each step; stopping and clearing first removes the
            // old stream's items before the new source is set and prepared.
            ExoPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.stop();
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.clearMediaItems();
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.setMediaSource(mediaSource);
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.prepare();
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.setPlayWhenReady(true);
            }

            currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.play();
            }

            // Rebinding the view covers the case where it was detached earlier in this call.
            this.playerView.setPlayer(this.player);
        }
    }

    public final void startPlayback() {
        // The shared player is adopted first, so the callbacks and attachPlayer below apply to the
        // player actually in use.
        this.attachSharedPlayer();
        RetryAction retryAction = new RetryAction(this, 1);
        PlaybackStateListener stateListener = new PlaybackStateListener(this, 1);
        PlaybackRecovery recovery = this.recovery;
        // New type 1 instances replace the callbacks set in the constructor and behave the same
        // way.
        recovery.urlResolver = retryAction;
        recovery.eventListener = stateListener;
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            recovery.attachPlayer(currentPlayer);
        }

        UrlLoadAction reloadAction = new UrlLoadAction(this, 0);
        recovery.switchListener = reloadAction;
        ExoPlayer playing = this.player;
        if (playing != null) {
            playing.setPlayWhenReady(true);
        }

        ExoPlayer started = this.player;
        if (started != null) {
            started.play();
        }

        // isBlank also treats a url made only of whitespace as absent.
        if (StringsKt.isBlank(this.url)) {
            // No URL yet: restart the recovery timeout if monitoring is active
            if (recovery.monitoring) {
                // Removing the pending task before posting it again leaves a single timeout
                // scheduled 2000 ms ahead, not two.
                Handler handler = recovery.handler;
                DelayedTask timeoutTask = recovery.timeoutTask;
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 2000L);
            }
        } else {
            // Starts recovery monitoring for the stored URL, with an empty second argument.
            recovery.startMonitoring(this.url, "");
        }
    }
}
