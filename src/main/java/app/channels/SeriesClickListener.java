/*
 * Click handler for the series detail screen, with one instance per control chosen by kind. Kind 0
 * opens SeriesSeasonsActivity with the series as the "serie" extra, kind 1 forwards to the
 * activity's back dispatcher, and any other kind toggles the series in favorites. The toggle reads
 * and flips the fragment's isFavorite flag, redraws the icon, and publishes the new state to the
 * parent fragment manager as a fragment result.
 */
package app.channels;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cydetec.app.activities.SeriesSeasonsActivity;
import com.cydetec.app.models.Series;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import app.catalog.AppHelpers;
import app.catalog.FavoritesStore;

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
                Intent intent = new Intent(seriesDetailFragment.requireContext(), (Class<?>) SeriesSeasonsActivity.class);
                Series series = seriesDetailFragment.series;
                // The series is a late-initialized property; if it is unset, no activity starts
                // and UninitializedPropertyAccessException is thrown.
                if (series != null) {
                    intent.putExtra("serie", series);
                    seriesDetailFragment.startActivity(intent);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("serie");
                    throw null;
                }
            case 1:
                FragmentActivity activity = seriesDetailFragment.getActivity();
                // With no attached activity or no dispatcher, the click is ignored.
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            default:
                // The fragment's flag, not the store, decides whether this click removes or adds.
                if (seriesDetailFragment.isFavorite) {
                    Gson database = FavoritesStore.gson;
                    Context context = seriesDetailFragment.requireContext();
                    Series series2 = seriesDetailFragment.series;
                    if (series2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    // Series favorites are keyed by the series id as a string, for example id 1203
                    // becomes "1203".
                    FavoritesStore.removeSeriesFavorite(context, String.valueOf(series2.getSeriesId()));
                    AppHelpers.makeToast(seriesDetailFragment.getContext(), seriesDetailFragment.getString(2131886576), 0).show();
                } else {
                    Gson database2 = FavoritesStore.gson;
                    Context context2 = seriesDetailFragment.requireContext();
                    Series series3 = seriesDetailFragment.series;
                    if (series3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    // A false return from addSeriesFavorite stops here with the adult content
                    // toast and leaves isFavorite, the icon and the fragment result untouched.
                    if (!FavoritesStore.addSeriesFavorite(context2, String.valueOf(series3.getSeriesId()))) {
                        AppHelpers.makeToast(seriesDetailFragment.getContext(), "Conteúdo adulto não pode ser favorito.", 0).show();
                        return;
                    }
                    AppHelpers.makeToast(seriesDetailFragment.getContext(), seriesDetailFragment.getString(2131886575), 0).show();
                }
                // Reached only after a remove or a successful add, and the icon is redrawn from
                // the flipped value.
                seriesDetailFragment.isFavorite = !seriesDetailFragment.isFavorite;
                seriesDetailFragment.updateFavoriteIcon();
                FragmentManager fragmentManager = seriesDetailFragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                // Read from the already flipped flag, so the value is true after a removal and
                // false after an add.
                bundle.putBoolean("series_favorite_removed", !seriesDetailFragment.isFavorite);
                fragmentManager.setFragmentResult("com.cydetec.app.fragment_result_series_favorites_changed", bundle);
                return;
        }
    }
}
