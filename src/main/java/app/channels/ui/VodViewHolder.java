package app.channels.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.TextViewFocusHelper;

import com.cydetec.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/** Holder of one movie poster in PosterAdapter (kind other than 0): title and poster image. */
public final class VodViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView posterView;

    /**
     * Kind 4 resolves the movie from the adapter position when clicked, not when bound.
     */
    public VodViewHolder(PosterAdapter posterAdapter, View view) {
        super(view);
        View titleChild = view.findViewById(2131362605);
        Intrinsics.checkNotNullExpressionValue(titleChild, "findViewById(...)");
        this.titleView = (TextView) titleChild;
        View posterChild = view.findViewById(R.id.imgVodPoster);
        Intrinsics.checkNotNullExpressionValue(posterChild, "findViewById(...)");
        this.posterView = (ImageView) posterChild;
        // PosterAdapter.onViewRecycled resets the title highlight set up here.
        TextViewFocusHelper.setupFocusHighlight(this.titleView, view);
        view.setOnClickListener(new ItemClickListener(this, 4, posterAdapter));
    }
}
