/*
 * Holds one channel row's views and connects the row's input to the adapter. It installs the
 * touch, focus, click, key and long-press listeners, and it implements selectPosition, which
 * clicks and Enter keys both use. selectPosition moves the adapter's highlighted index, refreshes
 * the old and new rows with the selection payload, and reports the chosen stream to onSelect.
 */
package app.channels.ui;

import android.os.SystemClock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetec.app.R;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ChannelAdapter adapter;
    public final TextView categoryText;
    /**
     * Null when the inflated layout has no favorite view; the adapter's binding code checks for
     * that.
     */
    public final ImageView favoriteIcon;

    public final TextView numberText;
    public final TextView nameText;
    public final ImageView logoView;
    public final View divider;

    /**
     * Uptime in ms (elapsedRealtime) when the row was last selected by a click or an Enter key.
     */
    public long lastSelectTime;

    // Marcado no onTouch quando um toque, mouse ou caneta pressiona o item.
    public boolean pointerDown;

    public ChannelViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        View role = itemView.findViewById(R.id.channel_item_id);
        this.numberText = (TextView) role;

        View role1 = itemView.findViewById(R.id.channel_item_name);
        this.nameText = (TextView) role1;
        View role2 = itemView.findViewById(R.id.channel_item_logo);
        this.logoView = (ImageView) role2;

        View role3 = itemView.findViewById(R.id.channel_item_divider);
        this.divider = role3;

        View role4 = itemView.findViewById(R.id.channel_item_category);
        this.categoryText = (TextView) role4;

        this.favoriteIcon = (ImageView) itemView.findViewById(R.id.channel_item_favorite);

        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(false);

        itemView.setOnTouchListener(new ChannelTouchListener(this, 0));

        itemView.setOnFocusChangeListener(new ChannelFocusListener(this, adapter, itemView, 0));

        // A click selects the row; a touch that started it is passed on as the touch flag.
        itemView.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                boolean touch = pointerDown;
                pointerDown = false;
                lastSelectTime = SystemClock.elapsedRealtime();
                selectPosition(position, touch);
            }
        });

        itemView.setOnKeyListener(new ChannelKeyListener(adapter, this));

        itemView.setOnLongClickListener(new FavoriteLongClickListener(this, itemView, adapter));

    }

    /**
     * forceColor is true for touch selections; it also sets the selected state on this holder's
     * text views at once, without waiting for the payload rebind. onSelect is called even when the
     * row was already highlighted, so selecting it again reports it again. position must be a
     * valid index into streams.
     */
    public final void selectPosition(int position, boolean forceColor) {
        int previous = this.adapter.selectedIndex;

        if (previous != position) {
            this.adapter.selectedIndex = position;
            if (previous != RecyclerView.NO_POSITION) {
                this.adapter.notifyItemChangedWithReason(previous, "selection_changed");
            }
            this.adapter.notifyItemChangedWithReason(this.adapter.selectedIndex, "selection_changed");
        }


        if (forceColor) {
            nameText.setSelected(true);
            numberText.setSelected(true);
        }
        adapter.onSelect.invoke(adapter.streams.get(position), forceColor);
    }
}
