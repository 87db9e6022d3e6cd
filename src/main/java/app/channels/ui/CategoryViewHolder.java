/*
 * Holds a category row's name and count views and wires its root view. Clicks go to
 * ItemClickListener kind 0, which makes this row the adapter's selection and reports it. Focus
 * changes go to ChannelFocusListener with the value 1.
 */
package app.channels.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView countView;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, View view) {
        super(view);
        View nameChild = view.findViewById(2131362572);
        Intrinsics.checkNotNullExpressionValue(nameChild, "findViewById(...)");
        this.nameView = (TextView) nameChild;
        View countChild = view.findViewById(2131362574);
        Intrinsics.checkNotNullExpressionValue(countChild, "findViewById(...)");
        this.countView = (TextView) countChild;
        view.setOnClickListener(new ItemClickListener(this, 0, categoryAdapter));
        view.setOnFocusChangeListener(new ChannelFocusListener(this, categoryAdapter, view, 1));
    }
}
