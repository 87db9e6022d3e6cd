/*
 * Routes clicks from the channel screen's controls to the owning ChannelsFragment, with one
 * listener instance per control chosen by the kind given at construction. The kinds cover leaving
 * fullscreen, stepping to the previous or next channel, toggling play and pause, showing controls,
 * toggling the live favorite and opening the category list. A default case either handles the
 * fullscreen OSD or plays the selected stream. The favorite path updates the stored favorites, the
 * category view model, the adapter's favorite set and row, and the favorite button in that order,
 * then posts a follow-up runnable on the channel list.
 */
package app.channels;

import android.content.Context;
import android.view.View;

import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.models.LiveStream;

import java.util.Iterator;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

import app.catalog.AppHelpers;
import app.catalog.CatalogCacheManager;
import app.catalog.FavoritesStore;
import app.catalog.SessionState;
import app.channels.ui.ChannelAdapter;
import app.dispatch.DispatchRunnable;
import app.player.PlayerController;

public final class ChannelClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 6 have their own cases and any other value falls to
     * the default.
     */
    public final int kind;
    public final ChannelsFragment owner;

    public ChannelClickListener(ChannelsFragment channelsFragment, int kind) {
        this.kind = kind;
        this.owner = channelsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChannelsFragment channelsFragment = this.owner;
        switch (kind) {
            case 0:
                channelsFragment.exitFullscreen();
                return;
            case 1:
                // Steps one channel back, and case 2 is the same with +1; both then show the
                // controls.
                channelsFragment.switchChannelBy(-1);
                channelsFragment.showControls();
                return;
            case 2:
                channelsFragment.switchChannelBy(1);
                channelsFragment.showControls();
                return;
            case 3:
                FragmentCanaisBinding fragmentCanaisBinding = channelsFragment.binding;
                // Throws NullPointerException when the binding is gone, so this case needs the
                // view to still exist.
                Intrinsics.checkNotNull(fragmentCanaisBinding);
                Player player = fragmentCanaisBinding.exoPlayerView.getPlayer();
                ExoPlayer playerListener = player instanceof ExoPlayer ? (ExoPlayer) player : null;
                // Pauses only when an ExoPlayer is playing. With no such player, or when it is
                // paused, playback is started instead.
                if (playerListener != null && playerListener.isPlaying()) {
                    // Pausing stops the controller's recovery first and then pauses its player; a
                    // null controller or null player means nothing is paused.
                    PlayerController playerController = channelsFragment.getMediaPlayback();
                    if (playerController != null) {
                        playerController.recovery.stop();
                        ExoPlayer playerListener2 = playerController.player;
                        if (playerListener2 != null) {
                            playerListener2.pause();
                        }
                    }
                } else {
                    PlayerController playerController2 = channelsFragment.getMediaPlayback();
                    if (playerController2 != null) {
                        playerController2.startPlayback();
                    }
                }
                // The icon is refreshed after either branch, so it follows whatever state the
                // calls above left.
                channelsFragment.updatePlayPauseIcon();
                channelsFragment.showControls();
                return;
            case 4:
                channelsFragment.showControls();
                return;
            case 5:
                // Here the stream on screen takes priority over the list selection, the reverse of
                // the default case below.
                LiveStream liveStream = channelsFragment.getDisplayedStream();
                if (liveStream == null) {
                    liveStream = channelsFragment.getSelectedStream();
                }
                if (liveStream != null) {
                    Context context = channelsFragment.requireContext();
                    // Favorites are keyed by the stream id as a decimal string, for example stream
                    // 42 is stored as "42".
                    String id = String.valueOf(liveStream.getStreamId());
                    boolean contains = FavoritesStore.getFavoriteLiveIds(context).contains(id);
                    if (contains) {
                        FavoritesStore.removeLiveFavorite(context, id);
                        AppHelpers.makeToastFromResource(context, 2131886133).show();
                    } else if (CatalogCacheManager.isLiveStreamHidden(liveStream, SessionState.liveChannels)) {
                        FavoritesStore.removeLiveFavorite(context, id);
                        AppHelpers.makeToast(context, "Conteúdo adulto não pode ser favorito.", 0).show();
                    } else {
                        FavoritesStore.addLiveFavorite(context, id);
                        AppHelpers.makeToastFromResource(context, 2131886131).show();
                    }
                    // After the store changes, the category view model reloads and the adapter's
                    // own favorite id set is brought in line with the store.
                    channelsFragment.getCategoryViewModel().reload();
                    ChannelAdapter channelAdapter = channelsFragment.getCanalAdapter();
                    if (channelAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("canalAdapter");
                        throw null;
                    }
                    int streamId = liveStream.getStreamId();
                    String streamKey = String.valueOf(streamId);
                    // Ids of zero or below skip the adapter's favorite set but still go through
                    // the row lookup below.
                    if (streamId > 0) {
                        if (FavoritesStore.getFavoriteLiveIds(channelAdapter.context).contains(streamKey)) {
                            channelAdapter.favoriteIds.add(streamKey);
                        } else {
                            channelAdapter.favoriteIds.remove(streamKey);
                        }
                    }
                    // Linear search for the stream's row: index ends as its position in the
                    // adapter's streams, or -1 when absent, so id 7 held in the third entry gives
                    // 2.
                    Iterator it = channelAdapter.streams.iterator();
                    int index = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            index = -1;
                            break;
                        } else if (((LiveStream) it.next()).getStreamId() == streamId) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    // When the stream is not in the adapter, no row is redrawn.
                    if (index >= 0) {
                        channelAdapter.notifyItemChangedWithReason(index, "fav_changed");
                    }

                    channelsFragment.refreshFavoriteButton();
                    FragmentCanaisBinding fragmentCanaisBinding2 = channelsFragment.binding;
                    Intrinsics.checkNotNull(fragmentCanaisBinding2);
                    // Posting defers the follow-up runnable until after this click handler
                    // returns.
                    fragmentCanaisBinding2.recyclerCanais.post(new DispatchRunnable(channelsFragment, 16, liveStream));
                    return;
                }
                // Reached only when neither a displayed nor a selected stream exists.
                AppHelpers.makeToastFromResource(channelsFragment.requireContext(), 2131886132).show();
                return;
            case 6:
                // Does nothing while the content is hidden.
                if (channelsFragment.isContentVisible()) {
                    channelsFragment.showCategories();
                    channelsFragment.focusCategory(channelsFragment.currentCategoryIndex());
                    return;
                }
                return;
            default:
                // While live in fullscreen, a click only toggles the OSD on TV devices or shows the
                // controls on other devices, and never restarts playback.
                if (channelsFragment.isPlayerFullscreenMode()) {
                    if (channelsFragment.isTvDevice()) {
                        if (channelsFragment.getInlineFullscreenOsdVisible()) {
                            channelsFragment.hideChannelOsd();
                        } else {
                            channelsFragment.showChannelOsd();
                        }
                        return;
                    } else {
                        channelsFragment.showControls();
                        return;
                    }
                }
                // Outside fullscreen, the list selection takes priority over the displayed stream;
                // with neither, a toast from a string resource is shown and nothing plays.
                LiveStream currentStream = channelsFragment.getSelectedStream();
                if (currentStream == null) {
                    currentStream = channelsFragment.getDisplayedStream();
                }
                if (currentStream == null) {
                    AppHelpers.makeToastFromResource(channelsFragment.requireContext(), 2131886132).show();
                    return;
                } else {
                    channelsFragment.playStream(currentStream);
                    return;
                }
        }
    }
}
