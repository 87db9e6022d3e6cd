/*
 * Routes the channels screen's list events to one of four handlers after casting the two
 * arguments, which are either a category and an index or a stream and a touch flag. Focusing a
 * category moves the adapter's selection and relaunches the channel-loading job. Opening a
 * category passes through parental control before the view model selects it. A channel click uses
 * timing and stream-id markers stored on the fragment to choose between opening the preview and
 * playing from the list, which may first require a PIN. A long click reloads the view model.
 */
package app.channels;

import android.content.pm.PackageManager;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.catalog.AppHelpers;
import app.catalog.ParentalControl;
import app.channels.ui.Category;
import app.channels.ui.CategoryAdapter;
import app.player.recovery.PlayerUtils;

import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.models.LiveCategory;
import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.LiveStreamKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * The kind field picks the handler in invoke(). 0 handles a category focus, 1 a category open, 2 a
 * channel click, and any other value a long click.
 */
public final class LiveChannelsSelectionHandler implements Function2<Object, Object, Object> {
    public final int kind;
    public final ChannelsFragment observe;

    public LiveChannelsSelectionHandler(ChannelsFragment channelsFragment, int i) {
        this.kind = i;
        this.observe = channelsFragment;
    }

    private Object onCategoryOpened(ChannelsFragment channelsFragment, Category category, int i) {
        if (category instanceof LiveCategory) {
            LiveCategory liveCategory = (LiveCategory) category;
            String str = channelsFragment.getViewModel().selectedCategoryId;
            // str is the view model's selection read before selectCategory runs below, so
            // updateSelectedCategory receives the previous id together with the new category.
            channelsFragment.updateSelectedCategory(str, liveCategory);
            String categoryId = liveCategory.getCategoryId();
            // Switching to another category drops the current unlock.
            if (str != null && !str.equals(categoryId)) {
                ParentalControl.unlockedCategoryId = null;
            }
            // Id "-1" bypasses the parental checks. Because of the test order, a restricted
            // category that is already unlocked never shows the PIN dialog.
            if (Intrinsics.areEqual(liveCategory.getCategoryId(), "-1")) {
                channelsFragment.getViewModel().selectCategory(liveCategory);
            } else if (!ParentalControl.isRestrictedCategory(liveCategory.getCategoryName())) {
                channelsFragment.getViewModel().selectCategory(liveCategory);
            } else if (ParentalControl.isCategoryUnlocked(liveCategory.getCategoryId())) {
                channelsFragment.getViewModel().selectCategory(liveCategory);
            } else {
                // Nothing is selected here; selection is left to CategorySelectCallback, which
                // receives the category, the fragment and the index.
                ParentalControl.requestParentalPin(channelsFragment.requireActivity(), new CategorySelectCallback(liveCategory, channelsFragment, i));
            }
        } else {
            channelsFragment.getViewModel().selectCategory(category);
        }
        return Unit.INSTANCE;
    }

    private Object onCategoryFocused(ChannelsFragment channelsFragment, Category category, int i) {
        // The index is stored first, so lastCategoryIndex follows focus even when nothing is
        // reloaded.
        channelsFragment.lastCategoryIndex = i;
        CategoryAdapter categoryAdapter = channelsFragment.getCategoriaAdapter();
        if (categoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoriaAdapter");
            throw null;
        }
        // i2 is the adapter's selection before this focus, and it is passed together with i to
        // ChannelsLoadCoroutine.
        int i2 = categoryAdapter.selectedIndex;
        if (category instanceof LiveCategory) {
            channelsFragment.updateSelectedCategory(channelsFragment.getViewModel().selectedCategoryId, (LiveCategory) category);
        }
        // Example: with the adapter at 2, focusing 5 calls selectIndex(5) and starts a new job.
        // Focusing 2 again while the category view model already holds the same id relaunches
        // nothing.
        if (i != i2) {
            CategoryAdapter categoryAdapter2 = channelsFragment.getCategoriaAdapter();
            if (categoryAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoriaAdapter");
                throw null;
            }
            categoryAdapter2.selectIndex(i);
        }
        // A new ChannelsLoadCoroutine is launched and stored in categoryJob only when the index or
        // the selected id changed. Any earlier job is cancelled first.
        if (i != i2 || !Intrinsics.areEqual(channelsFragment.getCategoryViewModel().selectedCategoryId, category.getCategoryId())) {
            Job job = channelsFragment.getCategoryJob();
            if (job != null) {
                // A null cause cancels the job with the default cancellation exception.
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            channelsFragment.setCategoryJob(new ChannelsLoadCoroutine(channelsFragment, i, i2).start());
        }
        return Unit.INSTANCE;
    }

    private Object onChannelClicked(ChannelsFragment channelsFragment, LiveStream liveStream, boolean z) {
        ExoPlayer controller = null;
        FragmentActivity requireActivity = channelsFragment.requireActivity();
        PackageManager pm = requireActivity.getPackageManager();
        // Television devices never use the touch flow.
        if ((requireActivity.getResources().getConfiguration().uiMode & 0xf) == 4
                || pm.hasSystemFeature("android.software.leanback")
                || pm.hasSystemFeature("android.hardware.type.television")) {
            z = false;
        } else if (!AppHelpers.isEmulator()) {
            z = requireActivity.getPackageManager().hasSystemFeature("android.hardware.touchscreen");
        }
        // j2 is the number of milliseconds since the last play from the list. When listPlayAtMs is
        // 0 it equals the whole uptime.
        long j2 = SystemClock.elapsedRealtime() - channelsFragment.getListPlayAtMs();
        // A repeated click on the same channel within 80 ms is ignored.
        if (channelsFragment.getListPlayStreamId() != liveStream.getStreamId() || channelsFragment.getListPlayAtMs() <= 0L || 1L > j2 || j2 >= 80L) {
            FragmentCanaisBinding root = channelsFragment.binding;
            Player exoPlayer = root.exoPlayerView.getPlayer();
            if (exoPlayer instanceof ExoPlayer) {
                controller = (ExoPlayer) exoPlayer;
            }
            LiveStream streamId = channelsFragment.getSelectedStream();
            boolean alreadyPlaying = false;
            // alreadyPlaying needs the same stream id, the player to be PlayerUtils.currentPlayer,
            // a non-empty timeline, and a playback state that is neither IDLE (1) nor ENDED (4).
            if (streamId != null && liveStream.getStreamId() == streamId.getStreamId() && controller != null
                    && controller == PlayerUtils.currentPlayer && controller.getCurrentTimeline().getWindowCount() > 0) {
                ExoPlayer exoPlayerInstance = controller;
                if (exoPlayerInstance.getPlaybackState() != 1 && exoPlayerInstance.getPlaybackState() != 4) {
                    alreadyPlaying = true;
                }
            }
            // z3 holds when this stream is both the list-selected stream and the last one played
            // from the list, and a play time is recorded.
            boolean z3 = channelsFragment.getListSelectedStreamId() == liveStream.getStreamId()
                    && channelsFragment.getListPlayStreamId() == liveStream.getStreamId()
                    && channelsFragment.getListPlayAtMs() > 0L;
            // A click arriving more than 80 ms later on a stream that is playing or was just
            // played from the list clears the three markers to their empty values and opens the
            // preview. Any other click that got this far plays from the list, so j2 of 0 or
            // exactly 80 plays from the list.
            if (j2 > 80L && (alreadyPlaying || z3)) {
                channelsFragment.setListPlayStreamId(Integer.MIN_VALUE);
                channelsFragment.setListPlayAtMs(0L);
                channelsFragment.setListSelectedStreamId(Integer.MIN_VALUE);
                channelsFragment.startPreview(liveStream);
            } else {
                boolean a = ParentalControl.isAdultName(LiveStreamKt.nameOrEmpty(liveStream));
                boolean z2 = ParentalControl.isCategoryUnlocked(LiveStreamKt.categoryIdOrEmpty(liveStream));
                // A PIN is requested only for an adult name whose category is not unlocked, and
                // PermissionCallback receives the resolved touch flag.
                if (a && !z2) {
                    ParentalControl.requestParentalPin(channelsFragment.requireActivity(), new PermissionCallback(channelsFragment, liveStream, z));
                } else {
                    channelsFragment.playFromList(liveStream, z);
                }
            }
        }
        return Unit.INSTANCE;
    }

    private Object onChannelLongClicked(ChannelsFragment channelsFragment, LiveStream liveStream, boolean z) {
        // Both arguments are ignored; the long click only reloads the view model.
        channelsFragment.getViewModel().reload();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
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
