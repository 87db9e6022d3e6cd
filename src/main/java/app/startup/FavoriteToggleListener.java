/*
 * Toggles a series' favorite status from a button in the series player and keeps the shared
 * BooleanRef and the button in step. The ref is read for the current state, FavoritesStore is
 * updated, a toast reports the outcome, then the ref gets the new state before updatePlayButton
 * redraws the button from it.
 */
package app.startup;

import android.view.View;
import android.widget.ImageButton;

import com.cydetec.app.R;
import com.cydetec.app.activities.SeriesPlayerActivity;

import kotlin.jvm.internal.Ref.BooleanRef;

import app.catalog.AppHelpers;
import app.catalog.FavoritesStore;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final SeriesPlayerActivity activity;
    public final ImageButton button;
    /**
     * Shared mutable flag, so other code holding the same ref sees each toggle.
     */
    public final BooleanRef favoriteState;
    public final int streamId;

    public FavoriteToggleListener(BooleanRef favoriteState, SeriesPlayerActivity seriesPlayerActivity, int i, ImageButton imageButton) {
        this.favoriteState = favoriteState;
        this.activity = seriesPlayerActivity;
        this.streamId = i;
        this.button = imageButton;
    }

    @Override
    public final void onClick(View view) {
        String string;
        int i = SeriesPlayerActivity.initialIndex;
        BooleanRef favoriteState = this.favoriteState;
        boolean z = favoriteState.element;
        SeriesPlayerActivity seriesPlayerActivity = this.activity;
        int i2 = this.streamId;
        boolean z2 = !z;
        if (z) {
            FavoritesStore.removeSeriesFavorite(seriesPlayerActivity, String.valueOf(i2));
            SeriesPlayerActivity seriesPlayerActivity2 = this.activity;
            string = seriesPlayerActivity2.getString(R.string.removed_from_favorites);
            AppHelpers.makeToast(seriesPlayerActivity2, string, 0).show();
            z2 = false;
        } else if (FavoritesStore.addSeriesFavorite(seriesPlayerActivity, String.valueOf(i2))) {
            SeriesPlayerActivity seriesPlayerActivity3 = this.activity;
            string = seriesPlayerActivity3.getString(R.string.added_to_favorites);
            AppHelpers.makeToast(seriesPlayerActivity3, string, 0).show();
        } else {
            AppHelpers.makeToast(this.activity, "Conteúdo adulto não pode ser favorito.", 0).show();
            z2 = false;
        }
        // Only a successful add leaves the state true; removal and a refused add both end false.
        favoriteState.element = z2;
        SeriesPlayerActivity.updatePlayButton(this.button, favoriteState, this.activity);
    }
}
