/*
 * Looks up the four child views of one episode row once, when the row view is created, so that
 * EpisodeAdapter's binding only sets their contents. The holder also keeps the adapter that
 * created it.
 */
package app.channels.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

// ViewHolder de um episódio: miniatura, número, título e sinopse.
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnailView;
    public final TextView numberView;
    public final TextView titleView;
    public final TextView plotView;
    /**
     * EpisodeAdapter.onBindViewHolder reads this field for the fallback image and as the owner
     * passed to the click listener.
     */
    public final EpisodeAdapter adapter;

    public EpisodeViewHolder(EpisodeAdapter episodios, View view) {
        super(view);
        this.adapter = episodios;
        // Each lookup is null-checked, so a layout missing any of the four ids fails when the
        // holder is created rather than at bind time.
        View thumbnailChild = view.findViewById(2131362198);
        Intrinsics.checkNotNullExpressionValue(thumbnailChild, "findViewById(...)");
        this.thumbnailView = (ImageView) thumbnailChild;
        View numberChild = view.findViewById(2131362583);
        Intrinsics.checkNotNullExpressionValue(numberChild, "findViewById(...)");
        this.numberView = (TextView) numberChild;
        View titleChild = view.findViewById(2131362585);
        Intrinsics.checkNotNullExpressionValue(titleChild, "findViewById(...)");
        this.titleView = (TextView) titleChild;
        View plotChild = view.findViewById(2131362584);
        Intrinsics.checkNotNullExpressionValue(plotChild, "findViewById(...)");
        this.plotView = (TextView) plotChild;
    }
}
