/*
 * Reacts to global focus changes on the channels screen, with kind choosing one of two reactions.
 * Kind 0 posts MainActionRunnable action 12 on the channel list when focus moves from the preview
 * touch layer or the preview favorite button to a view inside that list. Any other kind posts
 * action 13 on the root view when a focus lock on a stream is active and focus lands anywhere
 * except the list item showing that stream. Example: with focused stream id 42, moving to an item
 * whose id is 42 keeps the lock; moving to an item with id 7 posts action 13.
 */
package app.channels;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.ui.ChannelAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.startup.MainActionRunnable;

import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.widgets.FocusTrapRecyclerView;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int kind;
    public final ChannelsFragment observe;

    public FocusChangeListener(ChannelsFragment channelsFragment, int i) {
        this.kind = i;
        this.observe = channelsFragment;
    }

    private void onChannelFocusChanged(ChannelsFragment channelsFragment, View view) {
        // Integer.MIN_VALUE means no stream is focused. In that case, or when the lock is off,
        // nothing is posted.
        if (channelsFragment.getFocusedSelectedChannelStreamId() == Integer.MIN_VALUE || !channelsFragment.isFocusLocked()) {
            return;
        }
        // Focus staying on the item of the focused stream keeps the lock.
        if (view != null) {
            FragmentCanaisBinding root = channelsFragment.binding;
            if (root != null) {
                FocusTrapRecyclerView recyclerCanais = root.recyclerCanais;
                if (ChannelsFragment.isDescendantOf(view, recyclerCanais)) {
                    RecyclerView focusTrapRecyclerView = channelsFragment.binding.recyclerCanais;
                    View D = focusTrapRecyclerView.findContainingItemView(view);
                    // findContainingItemView returns null for a view that is not inside an item,
                    // so holder stays null and the code falls through to posting action 13.
                    RecyclerView.ViewHolder holder = D != null ? focusTrapRecyclerView.getChildViewHolder(D) : null;
                    if (holder != null) {
                        int position = holder.getBindingAdapterPosition();
                        // -1 is RecyclerView.NO_POSITION, returned while the item is unbound or
                        // being removed. Such an item cannot be matched, so action 13 is posted.
                        if (position != -1) {
                            ChannelAdapter channelAdapter = channelsFragment.getCanalAdapter();
                            if (channelAdapter == null) {
                                // throwUninitializedPropertyAccessException always throws, so the
                                // throw null after it is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("canalAdapter");
                                throw null;
                            }
                            Integer streamIdAt = channelAdapter.getStreamIdAt(position);
                            int i = channelsFragment.getFocusedSelectedChannelStreamId();
                            if (streamIdAt != null && streamIdAt.intValue() == i) {
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when the new focus is null, lies outside the list, or sits on an item of another
        // stream. Posting runs action 13 later from the main thread's queue instead of inside the
        // focus callback.
        FragmentCanaisBinding binding = channelsFragment.binding;
        if (binding != null) {
            View rootView = binding.getRoot();
            if (rootView != null) {
                rootView.post(new MainActionRunnable(channelsFragment, 13));
            }
        }
    }

    private void onPreviewFocusChanged(ChannelsFragment channelsFragment, View oldFocus, View newFocus) {
        if (oldFocus != null) {
            FragmentCanaisBinding fragmentCanaisBinding = channelsFragment.binding;
            if (fragmentCanaisBinding != null
                    && (oldFocus == fragmentCanaisBinding.previewTouchLayer || oldFocus == fragmentCanaisBinding.btnPreviewFavorite)
                    && newFocus != null) {
                FocusTrapRecyclerView focusTrapRecyclerView = fragmentCanaisBinding.recyclerCanais;
                if (ChannelsFragment.isDescendantOf(newFocus, focusTrapRecyclerView)) {
                    // Only a move from one of the two preview views into the channel list posts
                    // action 12. The action runs later from the list's queue, not inside this
                    // callback.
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
