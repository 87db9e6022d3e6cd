/*
 * A long press on a channel row changes the stream's favorite status. It updates the persistent
 * FavoritesStore and the adapter's in-memory favoriteIds together, shows a toast, and informs
 * onFavoriteChanged. It then rebinds the row with the "fav_changed" payload, so that only its star
 * changes. A stream that CatalogCacheManager reports as hidden within the session's live channels
 * is refused and removed instead of added.
 */
package app.channels.ui;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppHelpers;
import app.catalog.CatalogCacheManager;
import app.catalog.FavoritesStore;
import app.catalog.SessionState;
import app.channels.LiveChannelsSelectionHandler;
import app.startup.FocusRunnable;

import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.LiveStreamKt;

import java.util.Set;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final ChannelAdapter adapter;
    public final View itemView;
    public final ChannelViewHolder holder;

    public FavoriteLongClickListener(ChannelViewHolder holder, View itemView, ChannelAdapter adapter) {
        this.holder = holder;
        this.itemView = itemView;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View it) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            Context ctx = itemView.getContext();
            LiveStream stream = (LiveStream) adapter.streams.get(position);
            String id = String.valueOf(stream.getStreamId());
            Set favSet = adapter.favoriteIds;
            LiveChannelsSelectionHandler cb = adapter.onFavoriteChanged;
            // Order of checks: an existing favorite is removed even if it is hidden; only a stream
            // that is not yet a favorite is tested for being hidden before it is added.
            if (favSet.contains(id)) {
                // Usa a camada compartilhada de persistencia.
                FavoritesStore.removeLiveFavorite(ctx, id);
                favSet.remove(id);

                AppHelpers.makeToast(ctx, "Removido dos favoritos: " + LiveStreamKt.nameOrEmpty(stream), 0).show();
                if (cb != null) {
                    cb.invoke(stream, false);
                }
            } else if (CatalogCacheManager.isLiveStreamHidden(stream, SessionState.liveChannels)) {
                FavoritesStore.removeLiveFavorite(ctx, id);
                favSet.remove(id);

                AppHelpers.makeToast(ctx, "Conteúdo adulto não pode ser favorito.", 0).show();
                if (cb != null) {
                    cb.invoke(stream, false);
                }
            } else {
                FavoritesStore.addLiveFavorite(ctx, id);
                favSet.add(id);

                AppHelpers.makeToast(ctx, "Adicionado aos favoritos: " + LiveStreamKt.nameOrEmpty(stream), 0).show();
                if (cb != null) {
                    cb.invoke(stream, true);
                }
            }
            adapter.notifyItemChangedWithReason(position, "fav_changed");
            // Posts a FocusRunnable for this row after the rebind has been requested.
            itemView.post(new FocusRunnable(itemView, 2));
        }
        // Consumes the long press even when the position is invalid, so no click follows it.
        return true;
    }
}
