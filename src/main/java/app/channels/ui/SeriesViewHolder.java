/*
 * Holds a series poster row's title and image views for PosterAdapter kind 0. It sets up the
 * title's focus highlight on the row and sends clicks through ItemClickListener kind 2, which
 * passes the item at this holder's position to onItemClick.
 */
package app.channels.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.TextViewFocusHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView posterView;

    public SeriesViewHolder(PosterAdapter posterAdapter, View view) {
        super(view);
        View titleChild = view.findViewById(2131362596);
        Intrinsics.checkNotNullExpressionValue(titleChild, "findViewById(...)");
        this.titleView = (TextView) titleChild;
        View posterChild = view.findViewById(2131362205);
        Intrinsics.checkNotNullExpressionValue(posterChild, "findViewById(...)");
        this.posterView = (ImageView) posterChild;
        // PosterAdapter.onViewRecycled resets this highlight state through the same title id when
        // the row is recycled.
        TextViewFocusHelper.setupFocusHighlight(this.titleView, view);
        view.setOnClickListener(new ItemClickListener(this, 2, posterAdapter));
    }
}
