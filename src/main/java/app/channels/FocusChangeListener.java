package app.channels;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.ui.ChannelAdapter;
import app.startup.MainActionRunnable;

import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.widgets.FocusTrapRecyclerView;

/**
 * Kind 0 reacts to focus leaving the preview controls. Any other kind checks whether focus left
 * the item of the focused stream.
 */
public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int kind;
    public final ChannelsFragment observe;

    public FocusChangeListener(ChannelsFragment channelsFragment, int i) {
        this.kind = i;
        this.observe = channelsFragment;
    }

    private void onChannelFocusChanged(ChannelsFragment channelsFragment, View view) {
        // Nothing happens unless a stream is recorded as focused, with MIN_VALUE meaning none, and
        // the preview is locked.
        if (channelsFragment.focusedStreamId == Integer.MIN_VALUE || !channelsFragment.isPreviewLocked()) {
            return;
        }
        // Focus staying on the item of the focused stream keeps the lock.
        if (view != null) {
            FragmentCanaisBinding root = channelsFragment.binding;
            if (root != null) {
                FocusTrapRecyclerView recyclerCanais = root.recyclerCanais;
                if (ChannelsFragment.isDescendantOf(view, recyclerCanais)) {
                    RecyclerView focusTrapRecyclerView = channelsFragment.binding.recyclerCanais;
                    View D = focusTrapRecyclerView.D(view);
                    U1.i0_2 holder = D != null ? focusTrapRecyclerView.L(D) : null;
                    if (holder != null) {
                        int position = holder.c();
                        // A position of -1 is not looked up and falls through to the release.
                        if (position != -1) {
                            ChannelAdapter channelAdapter = channelsFragment.channelAdapter;
                            if (channelAdapter == null) {
                                M5.j_2.k("canalAdapter");
                                throw null;
                            }
                            Integer streamIdAt = channelAdapter.getStreamIdAt(position);
                            int i = channelsFragment.focusedStreamId;
                            if (streamIdAt != null && streamIdAt.intValue() == i) {
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Any other target, including null focus, posts action 13 rather than running it inline,
        // so it runs after this callback has returned.
        FragmentCanaisBinding binding = channelsFragment.binding;
        if (binding != null) {
            View rootView = binding.getRoot_2();
            if (rootView != null) {
                rootView.post(new MainActionRunnable(channelsFragment, 13));
            }
        }
    }

    /**
     * Action 12 is posted only for a move from the preview touch layer or its favorite button into
     * the channel list. Moves elsewhere or to null focus are ignored.
     */
    private void onPreviewFocusChanged(ChannelsFragment channelsFragment, View oldFocus, View newFocus) {
        if (oldFocus != null) {
            FragmentCanaisBinding fragmentCanaisBinding = channelsFragment.binding;
            if (fragmentCanaisBinding != null
                    && (oldFocus == fragmentCanaisBinding.previewTouchLayer || oldFocus == fragmentCanaisBinding.btnPreviewFavorite)
                    && newFocus != null) {
                FocusTrapRecyclerView focusTrapRecyclerView = fragmentCanaisBinding.recyclerCanais;
                if (ChannelsFragment.isDescendantOf(newFocus, focusTrapRecyclerView)) {
                    channelsFragment.binding.recyclerCanais.post(new MainActionRunnable(channelsFragment, 12));
                }
            }
        }
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        switch (this.kind) {
            case 0:
                onPreviewFocusChanged(this.observe, view, view2);
                return;
            default:
                onChannelFocusChanged(this.observe, view2);
                return;
        }
    }
}
