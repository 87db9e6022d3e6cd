/*
 * One focus-change listener shared by three kinds of rows, chosen by $state: channel rows (0),
 * category rows (1), and a text-item list (any other value). For channel and category rows, it
 * syncs the selected look of the row's text with whether the row is the adapter's highlighted
 * index. When such a row gains focus, it posts a check that fires the adapter's callback with the
 * focused item if the row still has focus. In the default case, holder is the list and adapter is
 * the focused row's view holder. The listener records the newly focused position and posts
 * refreshes of the previous row and the new one.
 */
package app.channels.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


/** onFocusChange de {@code ChannelViewHolder} ($state=0), {@code CategoryViewHolder} ($state=1) e {@code ScrollableChannelList} (demais). */
public final class ChannelFocusListener implements View.OnFocusChangeListener {
    public final int $state;
    public final Object holder;
    public final Object adapter;
    public final View itemView;

    public ChannelFocusListener(Object holder, Object adapter, View itemView, int state) {
        $state = state;
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch ($state) {
            case 0: {
                ChannelViewHolder holder = (ChannelViewHolder) this.holder;
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ChannelAdapter adapter = (ChannelAdapter) this.adapter;
                    // Gaining focus does not change the highlight; it only reapplies the highlight
                    // that selectedIndex already holds.
                    boolean isSelectedItem = position == adapter.selectedIndex;
                    holder.nameText.setSelected(isSelectedItem);
                    holder.numberText.setSelected(isSelectedItem);

                    if (hasFocus && adapter.onClickAction != null) {
                        // Because the task is posted, the position is read again when it runs,
                        // since the row may have been rebound or removed in between. The hasFocus
                        // check and the size check skip the callback if focus has moved on or the
                        // list has shrunk.
                        itemView.post(() -> {
                            int current = holder.getBindingAdapterPosition();
                            if (itemView.hasFocus() && current != RecyclerView.NO_POSITION && current < adapter.streams.size()) {
                                adapter.onClickAction.invoke(adapter.streams.get(current));
                            }
                        });
                    }
                }
                return;
            }
            case 1: {
                CategoryViewHolder holder = (CategoryViewHolder) this.holder;
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    CategoryAdapter adapter = (CategoryAdapter) this.adapter;
                    boolean isSelectedItem = position == adapter.selectedIndex;
                    holder.nameView.setSelected(isSelectedItem);
                    holder.countView.setSelected(isSelectedItem);

                    if (hasFocus && adapter.onSelect != null) {
                        itemView.post(() -> {
                            int current = holder.getBindingAdapterPosition();
                            if (itemView.hasFocus() && current != RecyclerView.NO_POSITION && current < adapter.categories.size()) {
                                adapter.onSelect.invoke(adapter.categories.get(current), current);
                            }
                        });
                    }
                }
                return;
            }
            default:
                if (hasFocus) {
                    ScrollableChannelList list = (ScrollableChannelList) this.holder;
                    int lastPosition = list.lastPosition;
                    int pos = ((TextItemViewHolder) adapter).getBindingAdapterPosition();
                    // Example: focus moves from row 2 to row 5, so lastPosition becomes 5 and rows
                    // 2 and 5 are refreshed. Focusing row 5 again sends nothing.
                    if (pos != -1 && lastPosition != pos) {
                        list.lastPosition = pos;
                        itemView.post(() -> {
                            list.notifyItemChanged(lastPosition);
                            list.notifyItemChanged(pos);
                        });
                    }
                }
                return;
        }
    }
}
