/*
 * Shows poster rows with cleaned titles for the item type that kind selects. Items arrive through
 * submitItems, which diffs them with ItemDiffCallback, or through appendItems, which adds to the
 * end. The holders send clicks through ItemClickListener to onItemClick with the clicked item.
 * Recycling cancels the row's image load and resets its title's focus state, so a reused row
 * starts without leftovers from the previous item.
 */
package app.channels.ui;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CatalogCacheManager;
import app.catalog.TextViewFocusHelper;
import app.catalog.TitleNormalizer;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cydetec.app.models.Series;
import com.cydetec.app.models.VodStream;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Grade de pôsteres: séries quando kind == 0, filmes VOD nos demais casos.
public final class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Also passed to ItemDiffCallback, so that the diff casts items to the same type this adapter
     * binds.
     */
    public final int kind;
    public final Function1 onItemClick;
    /**
     * Starts empty and is replaced, not changed in place: appendItems builds a new list, and
     * submitItems stores the caller's list.
     */
    public List items;

    public PosterAdapter(int kind, Function1 onItemClick) {
        super();
        this.kind = kind;
        List emptyList = CollectionsKt.emptyList();
        this.items = emptyList;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder appViewHolder, int position) {
        switch (this.kind) {
            case 0: {
                SeriesViewHolder holder = (SeriesViewHolder) appViewHolder;
                Series serie = (Series) this.items.get(position);
                Intrinsics.checkNotNullParameter(serie, "serie");
                // The displayed title is TitleNormalizer's cleaned form of the name, while
                // ItemDiffCallback compares the raw names.
                String displayTitle = TitleNormalizer.cleanTitle(serie.getName());
                holder.titleView.setText(displayTitle);
                CatalogCacheManager posterCache = CatalogCacheManager.Companion.getPrimaryHelper();
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String cover = serie.getCover();
                ImageView posterView = holder.posterView;
                Intrinsics.checkNotNullParameter(posterView, "target");
                posterCache.loadPosterInto(
                        context, cover, posterView,
                        2131165305,
                        2131165303,
                        false);
                return;
            }
            default: {
                VodViewHolder holder = (VodViewHolder) appViewHolder;
                VodStream vodStream = (VodStream) this.items.get(position);
                Intrinsics.checkNotNullParameter(vodStream, "vodStream");
                String displayTitle = TitleNormalizer.cleanTitle(vodStream.getName());
                holder.titleView.setText(displayTitle);
                CatalogCacheManager posterCache = CatalogCacheManager.Companion.getPrimaryHelper();
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String streamIcon = vodStream.getStreamIcon();
                ImageView posterView = holder.posterView;
                Intrinsics.checkNotNullParameter(posterView, "target");
                posterCache.loadPosterInto(
                        context, streamIcon, posterView,
                        2131165305,
                        2131165303,
                        false);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558492, viewGroup, false);
                Intrinsics.checkNotNull(view);
                return new SeriesViewHolder(this, view);
            }
            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558497, viewGroup, false);
                Intrinsics.checkNotNull(view);
                return new VodViewHolder(this, view);
            }
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder appViewHolder) {
        switch (this.kind) {
            case 0: {
                SeriesViewHolder holder = (SeriesViewHolder) appViewHolder;
                Intrinsics.checkNotNullParameter(holder, "holder");
                ImageView imageView = holder.posterView;
                // Glide's clear cancels any pending load into this view, so a slow request for the
                // old item cannot land on the reused row.
                RequestManager requestManager = Glide.with(imageView);
                requestManager.getClass();
                requestManager.clear(imageView);
                View view = holder.itemView;
                // The title is found again by id rather than through holder.titleView; the id is
                // the one SeriesViewHolder uses.
                TextView txtTitle = (TextView) view.findViewById(2131362596);
                Handler mainHandler = TextViewFocusHelper.mainHandler;
                Intrinsics.checkNotNull(txtTitle);
                // A pending reset for this row is cancelled first. The title is then reset,
                // deactivated and its drawable state refreshed, leaving no focus styling on the
                // reused row.
                TextViewFocusHelper.cancelPendingReset(view);
                TextViewFocusHelper.resetTextView(txtTitle);
                txtTitle.setActivated(false);
                txtTitle.refreshDrawableState();
                return;
            }
            default: {
                VodViewHolder holder = (VodViewHolder) appViewHolder;
                Intrinsics.checkNotNullParameter(holder, "holder");
                ImageView imageView = holder.posterView;
                RequestManager requestManager = Glide.with(imageView);
                requestManager.getClass();
                requestManager.clear(imageView);
                View view = holder.itemView;
                // Same cleanup as the series branch, using the VOD layout's title id.
                TextView txtTitle = (TextView) view.findViewById(2131362605);
                Handler mainHandler = TextViewFocusHelper.mainHandler;
                Intrinsics.checkNotNull(txtTitle);
                TextViewFocusHelper.cancelPendingReset(view);
                TextViewFocusHelper.resetTextView(txtTitle);
                txtTitle.setActivated(false);
                txtTitle.refreshDrawableState();
                return;
            }
        }
    }

    // ── helpers ───────────────────────────────────────────────────────────────

    public void appendItems(List more) {
        Intrinsics.checkNotNullParameter(more, "more");
        // An empty batch returns without a notification. Otherwise the new rows go after the old
        // ones; for example, 20 items plus 10 gives notifyItemRangeInserted(20, 10).
        if (more.isEmpty()) return;
        int startPos = items.size();
        // plus returns a new list, so the previous list is left unchanged.
        items = CollectionsKt.plus((Collection) items, (Iterable) more);
        int addedCount = more.size();
        notifyItemRangeInserted(startPos, addedCount);
    }

    /** Replaces the items, diffing them against the current ones so only changed posters rebind. */
    public void submitItems(List newItems) {
        // The diff is computed on the calling thread while items still holds the old list, because
        // ItemDiffCallback reads the old side from this adapter. items is switched before dispatch
        // so that rebinds see the new list.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ItemDiffCallback(this, newItems, kind));
        items = newItems;
        diff.dispatchUpdatesTo(this);
    }
}
