/*
 * Handles two results, depending on how the handler is registered. As an activity result callback,
 * its target is a ChannelsFragment coming back from the player. As a fragment result listener, its
 * target is a SeriesBrowseFragment. The activity path extends MainActivity's notice-hide deadline
 * and resets the fragment's selection flags. It then adopts the stream and category the player
 * returned and locks focus on that channel. Finally it posts a DispatchRunnable of kind 15 after
 * 180 ms, which carries out the restore.
 */
package app.playback;

import app.channels.ChannelsFragment;
import app.channels.SeriesBrowseFragment;

import app.catalog.FavoritesStore;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.databinding.FragmentCanaisBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

// Shared callback: the live channels' PlayerActivity result and the series favourites fragment
// result. These are the app's own kinds of PlaybackTask.java, the first commit's merged lambda group
// (it also holds Crashlytics and media3 internals), which stays out of the build.
public final class PlayerResultHandler implements ActivityResultCallback<ActivityResult>, FragmentResultListener {
    public final int kind;
    /**
     * This is cast to ChannelsFragment or SeriesBrowseFragment depending on which callback fires,
     * so each registration must pass the matching fragment.
     */
    public final Object target;

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        ChannelsFragment channelsFragment = (ChannelsFragment) this.target;
        // Nothing happens once the fragment's view binding is gone.
        if (channelsFragment.getBinding() != null) {
            int resultCode = activityResult.getResultCode();
            Intent intent = activityResult.getData();
            if (resultCode == -1 && intent != null) {
                intent.getLongExtra("extra_return_position", -1L);
            }
            if (channelsFragment.getBinding() != null) {
                FragmentActivity hostActivity = channelsFragment.getActivity();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    // The notice-hide deadline is moved to at least 1200 ms from now and never
                    // earlier. For example, with now = 50 000, a stored 50 500 becomes 51 200,
                    // while a stored 52 000 stays.
                    long minDeadline = SystemClock.elapsedRealtime() + 1200;
                    long hideDeadline = mainActivity.getNoticeHideDeadline();
                    if (hideDeadline < minDeadline) {
                        hideDeadline = minDeadline;
                    }
                    mainActivity.setNoticeHideDeadline(hideDeadline);
                }
                // The fragment is set to resume playback on restore. Its selection and
                // focus-restore flags are cleared before the returned channel is adopted.
                channelsFragment.setResumePlaybackOnRestore(true);
                channelsFragment.setHasSavedSelection(false);
                channelsFragment.setSelectionBlocked(false);
                channelsFragment.setChannelFocusRestoreActive(false);
                int returnedStreamId;
                // MIN_VALUE marks a missing stream id, and negative ids are ignored. A blank or
                // missing category keeps the category already pending.
                if (intent != null && (returnedStreamId = intent.getIntExtra("extra_return_playing_stream_id", Integer.MIN_VALUE)) >= 0) {
                    channelsFragment.setPendingFullscreenStreamId(returnedStreamId);
                    channelsFragment.setSavedStreamId(returnedStreamId);
                    channelsFragment.setFocusedSelectedChannelStreamId(returnedStreamId);
                    String stringExtra = intent.getStringExtra("extra_return_playing_category_id");
                    String trimmed = stringExtra != null ? StringsKt.trim((CharSequence) stringExtra).toString() : null;
                    String categoryId = trimmed != null ? trimmed : "";
                    if (!StringsKt.isBlank(categoryId)) {
                        channelsFragment.setPendingFullscreenCategoryId(categoryId);
                        channelsFragment.setSavedCategoryId(categoryId);
                    }
                }
                // This uses pendingFullscreenStreamId whether it was set just above or earlier.
                // Focus is locked on that stream for 1400 ms.
                if (channelsFragment.getPendingFullscreenStreamId() != Integer.MIN_VALUE) {
                    int favoriteId = channelsFragment.getPendingFullscreenStreamId();
                    channelsFragment.setSavedStreamId(favoriteId);
                    channelsFragment.setSavedCategoryId(channelsFragment.getPendingFullscreenCategoryId());
                    channelsFragment.setFocusedSelectedChannelStreamId(favoriteId);
                    channelsFragment.lockFocus(favoriteId, 1400L);
                }
                int currentStreamId = channelsFragment.getPendingFullscreenStreamId();
                // A stream found among the favourite live ids moves the pending and saved category
                // to "-1". MIN_VALUE and negative ids never count as favourites.
                boolean isFavorite = currentStreamId != Integer.MIN_VALUE ? currentStreamId >= 0 ? FavoritesStore.getFavoriteLiveIds(channelsFragment.requireContext()).contains(String.valueOf(channelsFragment.getPendingFullscreenStreamId())) : false : false;
                if (isFavorite) {
                    channelsFragment.setPendingFullscreenCategoryId("-1");
                    channelsFragment.setSavedCategoryId("-1");
                }
                channelsFragment.setLastFullscreenToggleAtMs(SystemClock.elapsedRealtime());
                // Restores still queued from an earlier result are removed from both the player
                // view and the root, along with restorePlaybackRunnable, so only the new one runs.
                Runnable runnable = channelsFragment.getPlayerShellRunnable();
                if (runnable != null) {
                    FragmentCanaisBinding binding2 = channelsFragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    binding2.exoPlayerView.removeCallbacks(runnable);
                    FragmentCanaisBinding binding3 = channelsFragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    binding3.getRoot().removeCallbacks(runnable);
                }
                FragmentCanaisBinding binding4 = channelsFragment.getBinding();
                Intrinsics.checkNotNull(binding4);
                binding4.getRoot().removeCallbacks(channelsFragment.getRestorePlaybackRunnable());
                // The runnable receives an ObjectRef that holds itself. Kind 15 can then check
                // whether playerShellRunnable still points to it before clearing it.
                Ref.ObjectRef restoreRef = new Ref.ObjectRef();
                app.dispatch.DispatchRunnable restoreRunnable = new app.dispatch.DispatchRunnable(channelsFragment, 15, restoreRef);
                restoreRef.element = restoreRunnable;
                channelsFragment.setPlayerShellRunnable(restoreRunnable);
                FragmentCanaisBinding binding5 = channelsFragment.getBinding();
                Intrinsics.checkNotNull(binding5);
                View root = binding5.getRoot();
                Object pendingRestore = restoreRef.element;
                if (pendingRestore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restoreRunnable");
                    throw null;
                }
                root.postDelayed((Runnable) pendingRestore, 180L);
                return;
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // The fragment-result path copies series_favorite_removed, false when absent, into the
        // fragment, but only while the fragment is added.
        SeriesBrowseFragment fragment = (SeriesBrowseFragment) this.target;
        if (fragment.isAdded()) {
            fragment.setFavoriteRemoved(bundle.getBoolean("series_favorite_removed", false));
        }
    }

    public PlayerResultHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

}
