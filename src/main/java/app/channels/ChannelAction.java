package app.channels;

import android.widget.ImageView;

import com.cydetec.app.databinding.FragmentCanaisBinding;

import playback.PlayerBase;
import functions.BooleanProvider;
import app.player.recovery.PlayerUtils;
import app.player2.PlayerListener;
import base.Unit;

/**
 * Action picked by kind: 0 opens the category list, 1 hides the progress bar and records the
 * player, any other value shows the progress bar. Each branch returns Unit.INSTANCE so the result
 * fits BooleanProvider.
 */
public final class ChannelAction implements BooleanProvider {
    public final int kind;
    public final ChannelsFragment owner;

    public ChannelAction(ChannelsFragment channelsFragment, int kind) {
        this.kind = kind;
        this.owner = channelsFragment;
    }

    @Override // functions.BooleanProvider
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
                    PlayerBase player = fragmentCanaisBinding.exoPlayerView.getPlayer();
                    // Only a PlayerListener can be stored; any other player leaves
                    // PlayerUtils.currentPlayer as it was.
                    PlayerListener playerListener = player instanceof PlayerListener ? (PlayerListener) player : null;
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
