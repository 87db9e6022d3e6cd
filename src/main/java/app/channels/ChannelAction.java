package app.channels;

import android.widget.ImageView;

import com.cydetec.app.databinding.FragmentCanaisBinding;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.recovery.PlayerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action picked by kind: 0 opens the category list, 1 hides the progress bar and records the
 * player, any other value shows the progress bar. Each branch returns Unit.INSTANCE so the result
 * fits Function0.
 */
public final class ChannelAction implements Function0<Object> {
    public final int kind;
    public final ChannelsFragment owner;

    public ChannelAction(ChannelsFragment channelsFragment, int kind) {
        this.kind = kind;
        this.owner = channelsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChannelsFragment channelsFragment = this.owner;
                // Does nothing unless the content is visible, so the category list is not opened
                // over other views.
                if (channelsFragment.isContentVisible()) {
                    channelsFragment.showCategories();
                    channelsFragment.focusCategory(channelsFragment.currentCategoryIndex());
                }
                return Unit.INSTANCE;
            case 1:
                FragmentCanaisBinding fragmentCanaisBinding = this.owner.binding;
                // The binding can be null here; then nothing is changed and the player is not
                // recorded.
                if (fragmentCanaisBinding != null) {
                    // 8 is View.GONE.
                    fragmentCanaisBinding.progressBar.setVisibility(8);
                    Player player = fragmentCanaisBinding.exoPlayerView.getPlayer();
                    // Only an ExoPlayer can be stored; any other player leaves
                    // PlayerUtils.currentPlayer as it was.
                    ExoPlayer playerListener = player instanceof ExoPlayer ? (ExoPlayer) player : null;
                    if (playerListener != null) {
                        PlayerUtils.currentPlayer = playerListener;
                    }
                }
                return Unit.INSTANCE;
            default:
                FragmentCanaisBinding fragmentCanaisBinding2 = this.owner.binding;
                if (fragmentCanaisBinding2 != null) {
                    ImageView imageView = fragmentCanaisBinding2.progressBar;
                    if (imageView != null) {
                        // 0 is View.VISIBLE.
                        imageView.setVisibility(0);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
