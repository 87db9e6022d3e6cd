/*
 * Tells DiffUtil how a PosterAdapter's current items relate to a replacement list. Old items are
 * read live from the adapter's items field, so the diff must be calculated before that field is
 * replaced, as PosterAdapter.submitItems does. Items match by series id or stream id. A matched
 * pair counts as unchanged only when its name and its cover or stream icon are equal.
 */
package app.channels.ui;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetec.app.models.Series;
import com.cydetec.app.models.VodStream;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Callback de diff entre os itens atuais do PosterAdapter e uma nova lista (séries no kind 0, VOD nos demais).
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final int kind;
    public final RecyclerView.Adapter oldAdapter;
    public final List newItems;

    /**
     * The adapter passed here must be a PosterAdapter, because every method casts it to reach its
     * items.
     */
    public ItemDiffCallback(RecyclerView.Adapter oldItems, List newItems, int kind) {
        super();
        this.kind = kind;
        this.oldAdapter = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        switch (this.kind) {
            case 0:
                // séries: compara nome e capa
                Series oldItems = (Series) ((PosterAdapter) this.oldAdapter).items.get(oldPosition);
                Series listObj = (Series) this.newItems.get(newPosition);
                // Intrinsics.areEqual counts two nulls as equal, so a cover missing on both sides
                // is no change.
                return Intrinsics.areEqual(oldItems.getName(), listObj.getName())
                        && Intrinsics.areEqual(oldItems.getCover(), listObj.getCover());
            default:
                // VOD: compara nome e ícone
                VodStream oldVod = (VodStream) ((PosterAdapter) this.oldAdapter).items.get(oldPosition);
                VodStream listVod = (VodStream) this.newItems.get(newPosition);
                return Intrinsics.areEqual(oldVod.getName(), listVod.getName())
                        && Intrinsics.areEqual(oldVod.getStreamIcon(), listVod.getStreamIcon());
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        switch (this.kind) {
            case 0:
                return ((Series) ((PosterAdapter) this.oldAdapter).items.get(oldPosition)).getSeriesId() == ((Series) this.newItems.get(newPosition)).getSeriesId();
            default:
                return ((VodStream) ((PosterAdapter) this.oldAdapter).items.get(oldPosition)).getStreamId() == ((VodStream) this.newItems.get(newPosition)).getStreamId();
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.kind) {
            case 0:
                return this.newItems.size();
            default:
                return this.newItems.size();
        }
    }

    @Override
    public final int getOldListSize() {
        switch (this.kind) {
            case 0:
                return ((PosterAdapter) this.oldAdapter).items.size();
            default:
                return ((PosterAdapter) this.oldAdapter).items.size();
        }
    }

}
