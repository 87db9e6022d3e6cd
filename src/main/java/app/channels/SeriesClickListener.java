package app.channels;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydetec.app.activities.SeriesSeasonsActivity;
import com.cydetec.app.models.Series;

import intrinsics.Intrinsics;
import storage.DatabaseHolder;
import app.catalog.AppHelpers;
import app.catalog.FavoritesStore;

/**
 * Click listener for the series detail screen. Kind 0 opens the seasons screen, 1 goes back, and
 * any other value toggles the favourite.
 */
public final class SeriesClickListener implements View.OnClickListener {
    public final int kind;
    public final SeriesDetailFragment owner;

    public SeriesClickListener(SeriesDetailFragment seriesDetailFragment, int kind) {
        this.kind = kind;
        this.owner = seriesDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SeriesDetailFragment seriesDetailFragment = this.owner;
        switch (kind) {
            case 0:
                Intent intent = new Intent(seriesDetailFragment.O(), (Class<?>) SeriesSeasonsActivity.class);
                Series series = seriesDetailFragment.series;
                // Throws if series was never set; the seasons screen needs it in the "serie"
                // extra.
                if (series != null) {
                    intent.putExtra("serie", series);
                    seriesDetailFragment.S(intent);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("serie");
                    throw null;
                }
            case 1:
                androidx.activity.j_2 activity = seriesDetailFragment.h();
                // Does nothing when the fragment has no activity.
                if (activity != null) {
                    androidx.activity.s_2 dispatcher = activity.j();
                    if (dispatcher != null) {
                        dispatcher.b();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (seriesDetailFragment.isFavorite) {
                    DatabaseHolder database = FavoritesStore.gson;
                    Context context = seriesDetailFragment.O();
                    Series series2 = seriesDetailFragment.series;
                    if (series2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    FavoritesStore.removeSeriesFavorite(context, String.valueOf(series2.getSeriesId()));
                    AppHelpers.makeToast(seriesDetailFragment.j(), seriesDetailFragment.n(2131886576), 0).show();
                } else {
                    DatabaseHolder database2 = FavoritesStore.gson;
                    Context context2 = seriesDetailFragment.O();
                    Series series3 = seriesDetailFragment.series;
                    if (series3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    // Adding can be refused. Then only a message is shown and the method returns
                    // before isFavorite is flipped, so the icon and the result bundle stay as they
                    // were.
                    if (!FavoritesStore.addSeriesFavorite(context2, String.valueOf(series3.getSeriesId()))) {
                        AppHelpers.makeToast(seriesDetailFragment.j(), "Conteúdo adulto não pode ser favorito.", 0).show();
                        return;
                    }
                    AppHelpers.makeToast(seriesDetailFragment.j(), seriesDetailFragment.n(2131886575), 0).show();
                }
                // Flipped only after the store changed, so isFavorite matches what was saved.
                seriesDetailFragment.isFavorite = !seriesDetailFragment.isFavorite;
                seriesDetailFragment.updateFavoriteIcon();
                androidx.fragment.app.L_2 fragmentManager = seriesDetailFragment.l();
                Bundle bundle = new Bundle();
                // True when the series is no longer a favourite after this click.
                bundle.putBoolean("series_favorite_removed", !seriesDetailFragment.isFavorite);
                androidx.fragment.app.I_2 listener = (androidx.fragment.app.I_2) fragmentManager.l.get("com.cydetec.app.fragment_result_series_favorites_changed");
                if (listener != null) {
                    androidx.lifecycle.o_2 started = androidx.lifecycle.o_2.STARTED;
                    // The result goes straight to the listener only if its lifecycle is at least
                    // STARTED. Otherwise, or with no listener, the bundle is kept under the same
                    // key.
                    if (listener.a.d.compareTo(started) >= 0) {
                        listener.b.m(bundle);
                    } else {
                        fragmentManager.k.put("com.cydetec.app.fragment_result_series_favorites_changed", bundle);
                    }
                } else {
                    fragmentManager.k.put("com.cydetec.app.fragment_result_series_favorites_changed", bundle);
                }
                if (androidx.fragment.app.L_2.E(2)) {
                    bundle.toString();
                }
                return;
        }
    }
}
