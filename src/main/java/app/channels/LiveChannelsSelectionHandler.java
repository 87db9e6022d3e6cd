package app.channels;

import android.content.pm.PackageManager;
import android.os.SystemClock;

import app.catalog.AppHelpers;
import app.catalog.ParentalControl;
import app.channels.ui.Category;
import app.channels.ui.CategoryAdapter;
import app.player.recovery.PlayerUtils;

import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.models.LiveCategory;
import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.LiveStreamKt;

/**
 * The kind field picks the handler in j(). 0 handles a category focus, 1 a category open, 2 a
 * channel click, and any other value a long click.
 */
public final class LiveChannelsSelectionHandler implements L5.n_2 {
    public final int kind;
    public final ChannelsFragment observe;

    public LiveChannelsSelectionHandler(ChannelsFragment channelsFragment, int i) {
        this.kind = i;
        this.observe = channelsFragment;
    }

    private Object onCategoryOpened(ChannelsFragment channelsFragment, Category category, int i) {
        if (category instanceof LiveCategory) {
            LiveCategory liveCategory = (LiveCategory) category;
            // This is read before updateSelectedCategory, so it still holds the previously
            // selected id.
            String str = channelsFragment.getViewModel().selectedCategoryId;
            channelsFragment.updateSelectedCategory(str, liveCategory);
            String categoryId = liveCategory.getCategoryId();
            // Switching to another category drops the current unlock.
            if (str != null && !str.equals(categoryId)) {
                ParentalControl.unlockedCategoryId = null;
            }
            // Category id "-1" is selected without any parental check.
            if (M5.j_2.a(liveCategory.getCategoryId(), "-1")) {
                channelsFragment.getViewModel().selectCategory(liveCategory);
            } else if (!ParentalControl.isRestrictedCategory(liveCategory.getCategoryName())) {
                channelsFragment.getViewModel().selectCategory(liveCategory);
            } else if (ParentalControl.isCategoryUnlocked(liveCategory.getCategoryId())) {
                channelsFragment.getViewModel().selectCategory(liveCategory);
            } else {
                // A restricted category that is still locked is not selected here.
                // CategorySelectCallback receives it with its index and acts once the PIN request
                // completes.
                ParentalControl.requestPin(channelsFragment.N(), new CategorySelectCallback(liveCategory, channelsFragment, i));
            }
        } else {
            // Categories that are not LiveCategory are selected without any checks.
            channelsFragment.getViewModel().selectCategory(category);
        }
        return y5.p_2.a;
    }

    private Object onCategoryFocused(ChannelsFragment channelsFragment, Category category, int i) {
        channelsFragment.lastCategoryIndex = i;
        CategoryAdapter categoryAdapter = channelsFragment.categoryAdapter;
        if (categoryAdapter == null) {
            M5.j_2.k("categoriaAdapter");
            throw null;
        }
        // This is read before selectIndex, so i2 is the previous selection.
        int i2 = categoryAdapter.selectedIndex;
        if (category instanceof LiveCategory) {
            channelsFragment.updateSelectedCategory(channelsFragment.getViewModel().selectedCategoryId, (LiveCategory) category);
        }
        if (i != i2) {
            CategoryAdapter categoryAdapter2 = channelsFragment.categoryAdapter;
            if (categoryAdapter2 == null) {
                M5.j_2.k("categoriaAdapter");
                throw null;
            }
            categoryAdapter2.selectIndex(i);
        }
        // A new DelayedPlayCoroutine is launched and stored in epgJob only when the index or the
        // selected id changed. Any earlier job first goes through I(null).
        if (i != i2 || !M5.j_2.a(channelsFragment.getViewModel().selectedCategoryId, category.getCategoryId())) {
            c7.q0_2 job = channelsFragment.epgJob;
            if (job != null) {
                job.I(null);
            }
            channelsFragment.epgJob = c7.D_2.r(androidx.lifecycle.L_2.e(channelsFragment.o()), null, new DelayedPlayCoroutine(channelsFragment, i, i2, null), 3);
        }
        return y5.p_2.a;
    }

    private Object onChannelClicked(ChannelsFragment channelsFragment, LiveStream liveStream, boolean z) {
        N0.p_2 controller = null;
        f.j_2 requireActivity = channelsFragment.N();
        // The uiMode is masked with 0xf to get the mode type; 4 is the television type.
        PackageManager pm = requireActivity.getPackageManager();
        // Television devices never use the touch flow.
        if ((requireActivity.getResources().getConfiguration().uiMode & 0xf) == 4
                || pm.hasSystemFeature("android.software.leanback")
                || pm.hasSystemFeature("android.hardware.type.television")) {
            z = false;
        } else if (!AppHelpers.isEmulator()) {
            z = requireActivity.getPackageManager().hasSystemFeature("android.hardware.touchscreen");
        }
        // A pendingStreamTime of 0 means nothing is pending; j2 then equals the uptime itself.
        long j2 = SystemClock.elapsedRealtime() - channelsFragment.pendingStreamTime;
        // A repeated click on the same channel within 80 ms is ignored.
        if (channelsFragment.pendingStreamId != liveStream.getStreamId() || channelsFragment.pendingStreamTime <= 0L || 1L > j2 || j2 >= 80L) {
            FragmentCanaisBinding root = channelsFragment.binding;
            F0.X_2 exoPlayer = root.exoPlayerView.getPlayer();
            if (exoPlayer instanceof N0.p_2) {
                controller = (N0.p_2) exoPlayer;
            }
            LiveStream streamId = channelsFragment.currentStream;
            boolean alreadyPlaying = false;
            // alreadyPlaying needs the same stream id, the player to be PlayerUtils.currentPlayer,
            // a positive t1().o(), and a y1() that is neither 1 nor 4.
            if (streamId != null && liveStream.getStreamId() == streamId.getStreamId() && controller != null
                    && controller == PlayerUtils.currentPlayer && ((N0.D_2) controller).t1().o() > 0) {
                N0.D_2 exoPlayerInstance = (N0.D_2) controller;
                if (exoPlayerInstance.y1() != 1 && exoPlayerInstance.y1() != 4) {
                    alreadyPlaying = true;
                }
            }
            // This is true for a repeat tap on the stream last previewed while its pending marker
            // is still set.
            boolean z3 = channelsFragment.lastPreviewId == liveStream.getStreamId()
                    && channelsFragment.pendingStreamId == liveStream.getStreamId()
                    && channelsFragment.pendingStreamTime > 0L;
            // After more than 80 ms, a repeat tap on a playing or pending stream opens the preview
            // and clears all three markers. A tap at exactly 80 ms takes the selection path.
            if (j2 > 80L && (alreadyPlaying || z3)) {
                channelsFragment.pendingStreamId = Integer.MIN_VALUE;
                channelsFragment.pendingStreamTime = 0L;
                channelsFragment.lastPreviewId = Integer.MIN_VALUE;
                channelsFragment.startPreview(liveStream);
            } else {
                // A restricted name needs its category unlocked. Otherwise PermissionCallback
                // receives the stream and the touch flag and acts once the PIN request completes.
                boolean a = ParentalControl.isRestrictedName(LiveStreamKt.nameOrEmpty(liveStream));
                boolean z2 = ParentalControl.isCategoryUnlocked(LiveStreamKt.categoryIdOrEmpty(liveStream));
                if (a && !z2) {
                    ParentalControl.requestPin(channelsFragment.N(), new PermissionCallback(channelsFragment, liveStream, z));
                } else {
                    ChannelsFragment.onStreamSelected(channelsFragment, liveStream, z);
                }
            }
        }
        return y5.p_2.a;
    }

    private Object onChannelLongClicked(ChannelsFragment channelsFragment, LiveStream liveStream, boolean z) {
        // A long click ignores the stream and the flag and only reloads the view model.
        channelsFragment.getViewModel().reload();
        return y5.p_2.a;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return onCategoryFocused(this.observe, (Category) obj, ((Integer) obj2).intValue());
            case 1:
                return onCategoryOpened(this.observe, (Category) obj, ((Integer) obj2).intValue());
            case 2:
                return onChannelClicked(this.observe, (LiveStream) obj, ((Boolean) obj2).booleanValue());
            default:
                return onChannelLongClicked(this.observe, (LiveStream) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
