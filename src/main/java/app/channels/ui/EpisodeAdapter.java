/*
 * Binds a list of episodes into rows showing number, title, plot and thumbnail. A tapped row's
 * episode is sent to onEpisodeClick through ItemClickListener kind 1. The thumbnail comes from the
 * episode info's image, else the adapter's fallback image, else a fixed drawable; only the first
 * two are loaded through CatalogCacheManager.
 */
package app.channels.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydetec.app.models.Episode;
import com.cydetec.app.models.EpisodeInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.catalog.CatalogCacheManager;
import app.startup.MultiActionLambda;

public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List episodes;
    public final String fallbackImage;
    public final MultiActionLambda onEpisodeClick;

    public EpisodeAdapter(List episodes, String str, MultiActionLambda episodeClick) {
        this.episodes = episodes;
        this.fallbackImage = str;
        this.onEpisodeClick = episodeClick;
    }

    @Override
    public final int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder appViewHolder, int position) {
        EpisodeViewHolder holder = (EpisodeViewHolder) appViewHolder;
        Episode episodio = (Episode) this.episodes.get(position);
        Intrinsics.checkNotNullParameter(episodio, "episodio");
        EpisodeInfo info = episodio.getInfo();
        String episodeNumber = String.valueOf(episodio.getEpisodeNum());

        holder.numberView.setText(episodeNumber);
        holder.titleView.setText(episodio.getTitle());
        // Either a null info or a null plot shows the fixed placeholder text.
        String plot = info != null ? info.getPlot() : null;
        if (plot == null) {
            plot = "Sinopse não disponível.";
        }
        holder.plotView.setText(plot);

        EpisodeAdapter owner = holder.adapter;
        // A blank info image counts as missing, and so does a blank fallback, checked below. With
        // no info and a null fallbackImage, the row gets the fixed drawable and nothing is loaded.
        String cover = info != null ? info.getImage() : null;
        if (cover == null || StringsKt.isBlank(cover)) cover = null;
        if (cover == null) cover = owner.fallbackImage;

        View root = holder.itemView;
        if (cover != null && !StringsKt.isBlank(cover)) {
            CatalogCacheManager posterCache = CatalogCacheManager.Companion.getPrimaryHelper();
            Context context = root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            posterCache.loadPosterInto(
                    context, cover, holder.thumbnailView,
                    2131166336,
                    2131166335,
                    false);
        } else {
            holder.thumbnailView.setImageResource(2131230888);
        }
        // The listener is replaced on every bind, so a reused row always reports the episode it
        // was last bound to.
        root.setOnClickListener(new ItemClickListener(owner, 1, episodio));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558491, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new EpisodeViewHolder(this, inflate);
    }

}
