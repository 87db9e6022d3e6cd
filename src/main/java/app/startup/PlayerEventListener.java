/*
 * Adapts Media3 player events to five kinds of target, with one int variant deciding both the
 * target's type and which callbacks act. Five callbacks do work. Buffering state drives a progress
 * bar on a player screen. An ended item advances to the next one. A media item change shows its
 * title. A video size change fills resolution labels. A recovery object tracks loading, errors and
 * readiness through its monitoring flag, saved position, start time, retry count and delayed retry
 * task. Every other callback returns without acting for every variant.
 */
package app.startup;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.cydetec.app.activities.PlayerActivity;
import com.cydetec.app.databinding.IncludeInlineLiveChannelOsdBinding;
import com.cydetec.app.databinding.IncludeInlineMobileLiveFullscreenBinding;

import app.channels.ChannelsFragment;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.recovery.DelayedTask;
import app.player.recovery.PlaybackRecovery;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Player-listener callbacks grouped for dispatch; [variant] selects what [target] is. */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Selects both the behaviour and the type of target. 0 is a PlayerActivity, 1 an
     * ExoPlayer, 2 a TextView, 3 a ChannelsFragment, and any higher value a
     * PlaybackRecovery. A mismatched pair throws ClassCastException on the first event that
     * variant handles.
     */
    public final int variant;
    /**
     * Held as Object so one class can serve every target kind. Each acting branch casts it when an
     * event arrives, not in the constructor.
     */
    public final Object target;

    public PlayerEventListener(Object base, int variant) {
        this.variant = variant;
        this.target = base;
    }

    private final void onPlaybackParametersChangedForPlayer(PlaybackParameters parameters) {}
    private final void onTimelineChangedForPlayer(int reason) {}
    private final void onTimelineChangedForLooping(int reason) {}
    private final void onTimelineChangedForTitle(int reason) {}
    private final void onTimelineChangedForResolution(int reason) {}
    private final void onTimelineChangedForRecovery(int reason) {}
    private final void onTracksChangedForPlayer(Tracks tracks) {}
    private final void onPlaybackSuppressionChangedForPlayer(int reason) {}
    private final void onPlaybackSuppressionChangedForLooping(int reason) {}
    private final void onTracksChangedForLooping(Tracks tracks) {}
    private final void onPlaybackSuppressionChangedForTitle(int reason) {}
    private final void onPlaybackSuppressionChangedForResolution(int reason) {}
    private final void onMetadataChangedForPlayer(Metadata metadata) {}
    private final void onPlaybackSuppressionChangedForRecovery(int reason) {}
    private final void onVolumeChangedForPlayer(DeviceInfo volume) {}
    private final void onCuesChangedForPlayer(List cues) {}
    private final void onRepeatModeChangedForPlayer(int repeatMode) {}
    private final void onVolumeChangedForLooping(DeviceInfo volume) {}
    private final void onMetadataChangedForLooping(Metadata metadata) {}
    private final void onRepeatModeChangedForLooping(int repeatMode) {}
    private final void onVolumeChangedForTitle(DeviceInfo volume) {}
    private final void onCuesChangedForLooping(List cues) {}
    private final void onErrorChangedForPlayer(PlaybackException error) {}
    private final void onVolumeChangedForResolution(DeviceInfo volume) {}
    private final void onMetadataChangedForTitle(Metadata metadata) {}
    private final void onErrorChangedForLooping(PlaybackException error) {}
    private final void onVolumeChangedForRecovery(DeviceInfo volume) {}
    private final void onCuesChangedForTitle(List cues) {}
    private final void onErrorChangedForTitle(PlaybackException error) {}
    private final void onMediaMetadataChangedForPlayer(MediaMetadata mediaMetadata) {}
    private final void onMetadataChangedForResolution(Metadata metadata) {}
    private final void onErrorChangedForResolution(PlaybackException error) {}
    private final void onMediaMetadataChangedForLooping(MediaMetadata mediaMetadata) {}
    private final void onCuesChangedForResolution(List cues) {}
    private final void onErrorChangedForRecovery(PlaybackException error) {}
    private final void onMediaMetadataChangedForTitle(MediaMetadata mediaMetadata) {}
    private final void onMetadataChangedForRecovery(Metadata metadata) {}
    private final void onPlayerErrorForPlayer(PlaybackException error) {}
    private final void onMediaMetadataChangedForResolution(MediaMetadata mediaMetadata) {}
    private final void onCuesChangedForRecovery(List cues) {}
    private final void onPlayerErrorForLooping(PlaybackException error) {}
    private final void onMediaMetadataChangedForRecovery(MediaMetadata mediaMetadata) {}
    private final void onAudioAttributesChangedForPlayer(AudioAttributes audioAttributes) {}
    private final void onPlayerErrorForTitle(PlaybackException error) {}
    private final void onVideoSizeChangedForPlayer(VideoSize videoSize) {}
    private final void onAudioAttributesChangedForLooping(AudioAttributes audioAttributes) {}
    private final void onPlayerErrorForResolution(PlaybackException error) {}
    private final void onVideoSizeChangedForLooping(VideoSize videoSize) {}
    private final void onAudioAttributesChangedForTitle(AudioAttributes audioAttributes) {}
    private final void onDeviceVolumeChangedForPlayer(int volume, boolean muted) {}
    private final void onVideoSizeChangedForTitle(VideoSize videoSize) {}
    private final void onAudioAttributesChangedForResolution(AudioAttributes audioAttributes) {}
    private final void onDeviceVolumeChangedForLooping(int volume, boolean muted) {}
    private final void onVideoSizeChangedForRecovery(VideoSize videoSize) {}
    private final void onAudioAttributesChangedForRecovery(AudioAttributes audioAttributes) {}
    private final void onDeviceVolumeChangedForTitle(int volume, boolean muted) {}
    private final void onLoadingChangedForPlayer(boolean isLoading) {}
    private final void onDeviceVolumeChangedForResolution(int volume, boolean muted) {}
    private final void onLoadingChangedForLooping(boolean isLoading) {}
    private final void onDeviceVolumeChangedForRecovery(int volume, boolean muted) {}
    private final void onLoadingChangedForTitle(boolean isLoading) {}
    private final void onPositionDiscontinuityForPlayer(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
    private final void onLoadingChangedForResolution(boolean isLoading) {}
    private final void onPositionDiscontinuityForLooping(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
    private final void onIsPlayingChangedForPlayer(boolean isPlaying) {}
    private final void onPositionDiscontinuityForTitle(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
    private final void onIsPlayingChangedForLooping(boolean isPlaying) {}
    private final void onPositionDiscontinuityForResolution(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
    private final void onIsPlayingChangedForTitle(boolean isPlaying) {}
    private final void onPositionDiscontinuityForRecovery(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
    private final void onIsPlayingChangedForResolution(boolean isPlaying) {}
    private final void onRenderedFirstFrameForPlayer() {}
    private final void onIsPlayingChangedForRecovery(boolean isPlaying) {}
    private final void onRenderedFirstFrameForLooping() {}
    private final void onMediaItemChangedForPlayer(MediaItem mediaItem, int reason) {}
    private final void onRenderedFirstFrameForTitle() {}
    private final void onMediaItemChangedForLooping(MediaItem mediaItem, int reason) {}
    private final void onRenderedFirstFrameForResolution() {}
    private final void onMediaItemChangedForResolution(MediaItem mediaItem, int reason) {}
    private final void onRenderedFirstFrameForRecovery() {}
    private final void onMediaItemChangedForRecovery(MediaItem mediaItem, int reason) {}
    private final void onRepeatModeChangedForTitle(int repeatMode) {}
    private final void onMediaDetailsChangedForPlayer(MediaMetadata details) {}
    private final void onRepeatModeChangedForResolution(int repeatMode) {}
    private final void onMediaDetailsChangedForLooping(MediaMetadata details) {}
    private final void onRepeatModeChangedForRecovery(int repeatMode) {}
    private final void onMediaDetailsChangedForTitle(MediaMetadata details) {}
    private final void onPlaybackStateChangedForTitle(int playbackState) {}
    private final void onMediaDetailsChangedForResolution(MediaMetadata details) {}
    private final void onPlaybackStateChangedForResolution(int playbackState) {}
    private final void onMediaDetailsChangedForRecovery(MediaMetadata details) {}
    private final void onShuffleModeChangedForPlayer(boolean shuffleModeEnabled) {}
    private final void onSeekBackIncrementChangedForPlayer(long seekBackIncrement) {}
    private final void onShuffleModeChangedForLooping(boolean shuffleModeEnabled) {}
    private final void onTracksChangedForTitle(Tracks tracks) {}
    private final void onSeekBackIncrementChangedForLooping(long seekBackIncrement) {}
    private final void onShuffleModeChangedForTitle(boolean shuffleModeEnabled) {}
    private final void onTracksChangedForResolution(Tracks tracks) {}
    private final void onSeekBackIncrementChangedForTitle(long seekBackIncrement) {}
    private final void onShuffleModeChangedForResolution(boolean shuffleModeEnabled) {}
    private final void onSeekBackIncrementChangedForResolution(long seekBackIncrement) {}
    private final void onShuffleModeChangedForRecovery(boolean shuffleModeEnabled) {}
    private final void onSeekBackIncrementChangedForRecovery(long seekBackIncrement) {}
    private final void onSkipSilenceChangedForPlayer(boolean skipSilence) {}
    private final void onPlayWhenReadyChangedForPlayer(int playWhenReady, boolean playbackState) {}
    private final void onSkipSilenceChangedForLooping(boolean skipSilence) {}
    private final void onPlayWhenReadyChangedForLooping(int playWhenReady, boolean playbackState) {}
    private final void onSkipSilenceChangedForTitle(boolean skipSilence) {}
    private final void onTracksChangedForRecovery(Tracks tracks) {}
    private final void onPlayWhenReadyChangedForTitle(int playWhenReady, boolean playbackState) {}
    private final void onSkipSilenceChangedForResolution(boolean skipSilence) {}
    private final void onPlayWhenReadyChangedForResolution(int playWhenReady, boolean playbackState) {}
    private final void onSkipSilenceChangedForRecovery(boolean skipSilence) {}
    private final void onPlayWhenReadyChangedForRecovery(int playWhenReady, boolean playbackState) {}
    private final void onSurfaceSizeChangedForPlayer(int width, int height) {}
    private final void onPlaybackParametersChangedForLooping(PlaybackParameters parameters) {}
    private final void onSurfaceSizeChangedForLooping(int width, int height) {}
    private final void onPlaybackParametersChangedForTitle(PlaybackParameters parameters) {}
    private final void onSurfaceSizeChangedForTitle(int width, int height) {}
    private final void onPlaybackParametersChangedForResolution(PlaybackParameters parameters) {}
    private final void onSurfaceSizeChangedForResolution(int width, int height) {}
    private final void onPlaybackParametersChangedForRecovery(PlaybackParameters parameters) {}
    private final void onSurfaceSizeChangedForRecovery(int width, int height) {}

    /**
     * The switch has only a default branch, so every variant returns at once. Actual errors are
     * handled in onPlayerError instead.
     */
    @Override public final void onPlayerErrorChanged(PlaybackException throwable) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Track changes leave all five target kinds untouched, since each variant reaches the default
     * branch and returns.
     */
    @Override public final void onTracksChanged(Tracks tracksGroups) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Only recovery targets react, and only when loading starts while monitoring is on. Loading
     * ending, monitoring off or a null player leaves the saved position and time unchanged. The
     * default branch also catches negative variants, which are then cast to PlaybackRecovery.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
        switch (this.variant) {
            case 0: case 1: case 2: case 3: break;
            default:
                PlaybackRecovery bufferingRecovery = (PlaybackRecovery) this.target;
                if (!bufferingRecovery.monitoring || !isLoading) break;
                ExoPlayer playerListener = bufferingRecovery.player;
                if (playerListener == null) break;
                // Position and elapsedRealtime are written together so they describe the same
                // moment.
                bufferingRecovery.seekPosition = playerListener.getCurrentPosition();
                bufferingRecovery.startedAt = SystemClock.elapsedRealtime();
                break;
        }
    }
    /**
     * Only variant 3 acts. A size is recorded only when both sides are positive, so an unknown 0x0
     * size keeps the last stored text. For 1280 by 720 the string becomes "1280x720". The field on
     * the fragment is written before either label.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        switch (this.variant) {
            case 0: case 1: case 2: break;
            case 3:
                // A null size throws before the cast and before any field changes.
                Intrinsics.checkNotNullParameter(videoSize, "videoSize");
                int width = videoSize.width;
                if (width > 0) {
                    int height = videoSize.height;
                    if (height > 0) {
                        String resolution = width + "x" + height;
                        ChannelsFragment channelsFragment = (ChannelsFragment) this.target;
                        channelsFragment.videoResolution = resolution;
                        // The OSD label is updated only while the inline fullscreen OSD is
                        // visible. When it is hidden, the label keeps its old text and only
                        // videoResolution holds the new size.
                        if (channelsFragment.getInlineFullscreenOsdVisible()) {
                            IncludeInlineLiveChannelOsdBinding includeInlineLiveChannelOsdBinding = channelsFragment.getInlineLiveChannelOsdBindingCompat();
                            if (includeInlineLiveChannelOsdBinding != null) {
                                TextView textView = includeInlineLiveChannelOsdBinding.osdVideoResolution;
                                if (textView != null) textView.setText(resolution);
                            }
                        }
                        // The mobile fullscreen label is updated whenever its binding and view
                        // exist, regardless of visibility. It takes its text from the field just
                        // written, which equals the local string.
                        IncludeInlineMobileLiveFullscreenBinding includeInlineMobileLiveFullscreenBinding = channelsFragment.getInlineLiveMobileFullscreenBindingCompat();
                        if (includeInlineMobileLiveFullscreenBinding != null) {
                            TextView textView2 = includeInlineMobileLiveFullscreenBinding.mobileOsdVideoResolution;
                            if (textView2 != null) textView2.setText(channelsFragment.videoResolution);
                        }
                    }
                }
                break;
            default: return;
        }
    }
    /**
     * For recovery targets with monitoring on, any player error starts recovery with the reason
     * "error". Variants 0 to 3, and monitoring off, do nothing. The null check comes before the
     * monitoring test, so a null error throws even when monitoring is off.
     */
    @Override
    public final void onPlayerError(PlaybackException throwable) {
        switch (this.variant) {
            case 0: case 1: case 2: case 3: break;
            default:
                Intrinsics.checkNotNullParameter(throwable, "error");
                PlaybackRecovery bufferingRecovery = (PlaybackRecovery) this.target;
                if (!bufferingRecovery.monitoring) break;
                bufferingRecovery.recover("error");
                break;
        }
    }
    /**
     * Device information changes pass through the lone default branch and are dropped for all
     * variants.
     */
    @Override public final void onDeviceInfoChanged(DeviceInfo volume) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Timeline changes are ignored here. Variant 1 reads the timeline itself when playback ends.
     */
    @Override public final void onTimelineChanged(Timeline timeline, int reason) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Suppression reason changes return at once for every variant, so no target reacts to them.
     */
    @Override public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Only variant 2 acts, showing the new item's title in the target TextView. A null item,
     * metadata or title becomes the empty string and leaves the view as it was, and so does a
     * title of only spaces once trimmed. For example, "  Evening News " is shown as "Evening
     * News". The view is made visible here but never hidden, so a later item without a title keeps
     * the previous text on screen.
     */
    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        switch (this.variant) {
            case 0: case 1: break;
            case 2:
                String nowPlayingTitle;
                MediaMetadata details = mediaItem != null ? mediaItem.mediaMetadata : null;
                CharSequence charSequence = details != null ? details.title : null;
                String string = charSequence != null ? charSequence.toString() : null;
                if (string != null) {
                    nowPlayingTitle = StringsKt.trim((CharSequence) string).toString();
                } else {
                    nowPlayingTitle = null;
                }
                if (nowPlayingTitle == null) nowPlayingTitle = "";
                if (nowPlayingTitle.length() > 0) {
                    TextView textView = (TextView) this.target;
                    textView.setText(nowPlayingTitle);
                    // 0 is View.VISIBLE.
                    textView.setVisibility(0);
                    break;
                }
                break;
            default: return;
        }
    }
    /**
     * Speed and pitch changes reach only the default branch and are not acted on.
     */
    @Override public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Metadata updates are ignored. Variant 2 reads the title from the media item at transition
     * time instead.
     */
    @Override public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Repeat mode is not tracked here. Variant 1 asks the player for the mode at the moment
     * playback ends.
     */
    @Override public final void onRepeatModeChanged(int repeatMode) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Play and pause transitions return without effect for every variant. The progress bar follows
     * playback state, not this flag.
     */
    @Override public final void onIsPlayingChanged(boolean isPlaying) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * The first rendered frame triggers nothing for any target.
     */
    @Override public final void onRenderedFirstFrame() { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Shuffle changes are not stored. Variant 1 reads the current shuffle flag from the player
     * when it computes the next item.
     */
    @Override public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Subtitle cues are ignored for all variants.
     */
    @Override public final void onCues(List cues) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Seeks and other position jumps do not update the recovery target's saved position. Only a
     * loading start and the ready state update it.
     */
    @Override public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Volume and mute changes fall to the default branch and return.
     */
    @Override public final void onDeviceVolumeChanged(int volume, boolean muted) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Changes to the play-when-ready flag return without action. Variant 1 sets that flag itself
     * after advancing.
     */
    @Override public final void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * States follow Media3 numbering: 1 idle, 2 buffering, 3 ready, 4 ended. Variant 0 shows the
     * progress bar while buffering and hides it when ready, ignoring idle and ended. Variant 1
     * advances when playback ends. Variants 2 and 3 do nothing. The default branch drives the
     * recovery target's retry timer.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (this.variant) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                if (playbackState == 2) {
                    View progressBar = playerActivity.progressBar;
                    if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                    else {
                        // A null progressBar means the late-initialised property was never set.
                        // The Kotlin helper then throws instead of skipping the update.
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        return;
                    }
                } else if (playbackState == 3) {
                    View progressBar2 = playerActivity.progressBar;
                    if (progressBar2 != null) progressBar2.setVisibility(View.GONE);
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        return;
                    }
                    return;
                } else {
                    return;
                }
                return;
            case 1:
                // Work happens only in the ended state. An empty timeline or a lookup result of -1
                // means there is no next item, and nothing is changed.
                if (playbackState == 4) {
                    ExoPlayer exoPlayerInstance = (ExoPlayer) this.target;
                    Timeline currentTimeline = exoPlayerInstance.getCurrentTimeline();
                    int i = -1;
                    if (!currentTimeline.isEmpty()) {
                        int currentWindowIndex = exoPlayerInstance.getCurrentMediaItemIndex();
                        // Repeat mode 1 is replaced by 0 for the lookup only.
                        int i2 = exoPlayerInstance.getRepeatMode();
                        // Take three items with the current index at 2. Repeat all (2) wraps to
                        // index 0, while repeat off gives -1 and playback stays ended. Repeat one
                        // (1) behaves like off in this lookup, so a single item in repeat one does
                        // not restart. With repeat all, a single item returns its own index and
                        // starts again.
                        int i3 = i2 != 1 ? i2 : 0;
                        i = currentTimeline.getNextWindowIndex(currentWindowIndex, i3, exoPlayerInstance.getShuffleModeEnabled());
                    }
                    if (i != -1) {
                        Timeline currentTimeline2 = exoPlayerInstance.getCurrentTimeline();
                        int i4 = -1;
                        if (!currentTimeline2.isEmpty()) {
                            int currentWindowIndex2 = exoPlayerInstance.getCurrentMediaItemIndex();
                            int i5 = exoPlayerInstance.getRepeatMode();
                            i4 = currentTimeline2.getNextWindowIndex(currentWindowIndex2, i5 != 1 ? i5 : 0, exoPlayerInstance.getShuffleModeEnabled());
                        }
                        if (i4 != -1) {
                            // If the next window is the current one, the seek stays in the current
                            // window. Otherwise it moves to the new index. Both seek to the default
                            // position (C.TIME_UNSET).
                            if (i4 == exoPlayerInstance.getCurrentMediaItemIndex()) {
                                exoPlayerInstance.seekTo(exoPlayerInstance.getCurrentMediaItemIndex(), C.TIME_UNSET);
                            } else {
                                exoPlayerInstance.seekTo(i4, C.TIME_UNSET);
                            }
                        }
                        // Play is requested after the seek, so playback resumes from the new
                        // position even if play-when-ready had been cleared.
                        exoPlayerInstance.setPlayWhenReady(true);
                        return;
                    }
                    return;
                }
                return;
            case 2: case 3: break;
            default:
                // Nothing happens while monitoring is off. Idle and ended skip the inner branches
                // and reach cancelRetry at the bottom, so they only cancel a pending retry. Any
                // state outside 1 to 4 leaves through a break without action.
                PlaybackRecovery bufferingRecovery = (PlaybackRecovery) this.target;
                if (!bufferingRecovery.monitoring) break;
                if (playbackState != 1) {
                    if (playbackState == 2) {
                        bufferingRecovery.cancelRetry();
                        // cancelRetry runs before pendingRetry is replaced, so the task it held is
                        // dealt with first. The new task is posted for 20000 ms, which is 20
                        // seconds, and each further buffering state starts that window again.
                        // Ready, idle and ended each call cancelRetry.
                        bufferingRecovery.pendingRetry = new DelayedTask(bufferingRecovery, 1);
                        bufferingRecovery.handler.postDelayed(bufferingRecovery.pendingRetry, 20000L);
                        break;
                    } else if (playbackState == 3) {
                        bufferingRecovery.cancelRetry();
                        // Reaching ready resets the retry counter to 0 and records position and
                        // time together, as onLoadingChanged does. The optional urlResolver
                        // callback then runs, and its result is not used.
                        bufferingRecovery.retryCount = 0;
                        ExoPlayer playerListener = bufferingRecovery.player;
                        if (playerListener != null) {
                            bufferingRecovery.seekPosition = playerListener.getCurrentPosition();
                            bufferingRecovery.startedAt = SystemClock.elapsedRealtime();
                        }
                        Function0 urlResolver = bufferingRecovery.urlResolver;
                        if (urlResolver != null) urlResolver.invoke();
                        break;
                    } else if (playbackState != 4) {
                        break;
                    }
                }
                bufferingRecovery.cancelRetry();
                break;
        }
    }
    /**
     * Playlist metadata changes are ignored for every variant.
     */
    @Override public final void onPlaylistMetadataChanged(MediaMetadata details) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Timed metadata events return without effect.
     */
    @Override public final void onMetadata(Metadata metadata) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * No target handles audio attribute changes.
     */
    @Override public final void onAudioAttributesChanged(AudioAttributes audioAttributes) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Seek-back increment changes return at once.
     */
    @Override public final void onSeekBackIncrementChanged(long seekBackIncrement) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Skip-silence changes are ignored.
     */
    @Override public final void onSkipSilenceEnabledChanged(boolean skipSilence) { switch (this.variant) { default: int i = this.variant; return; } }
    /**
     * Surface size changes are ignored. The resolution labels come from onVideoSizeChanged, which
     * reports the video's own size rather than the surface size.
     */
    @Override public final void onSurfaceSizeChanged(int width, int height) { switch (this.variant) { default: int i = this.variant; return; } }
}
