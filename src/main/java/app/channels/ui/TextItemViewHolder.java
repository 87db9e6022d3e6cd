/*
 * Holds the title view of a ScrollableChannelList row. Clicks go to ItemClickListener kind 3,
 * which selects the row and passes its item to the list's onSelect. Focus changes go to
 * ChannelFocusListener with the value 2.
 */
package app.channels.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TextItemViewHolder(ScrollableChannelList scrollableChannelList, View view) {
        super(view);
        View titleChild = view.findViewById(2131362601);
        Intrinsics.checkNotNullExpressionValue(titleChild, "findViewById(...)");
        this.titleView = (TextView) titleChild;
        view.setOnClickListener(new ItemClickListener(scrollableChannelList, 3, this));
        view.setOnFocusChangeListener(new ChannelFocusListener(scrollableChannelList, this, view, 2));
    }
}
