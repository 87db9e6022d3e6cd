/*
 * Handles two buttons of the video player activity, chosen by kind: kind 0 closes the activity,
 * and any other kind toggles whether the current movie is a favorite, shows a toast for the result
 * and passes the new state to updatePlayPauseIcon.
 */
package app.startup;

import android.view.View;

import app.catalog.AppHelpers;
import app.catalog.FavoritesStore;

import com.google.gson.Gson;

import com.cydetec.app.activities.VodPlayerActivity;

public final class VodPlayerClickListener implements View.OnClickListener {

    public final int kind;
    public final VodPlayerActivity activity;

    public VodPlayerClickListener(VodPlayerActivity vodPlayerActivity, int n) {
        this.kind = n;
        this.activity = vodPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        VodPlayerActivity vodPlayerActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int playbackSpeedIndex = VodPlayerActivity.DEFAULT_FLAGS;
                vodPlayerActivity.finish();
                return;
            }
            default: {
                // bl2 starts as the current state and ends up as the stored isFavorite; a removal
                // always turns it false.
                boolean bl = vodPlayerActivity.isFavorite;
                boolean bl2 = bl;
                if (bl) {
                    Gson gson = FavoritesStore.gson;
                    // The movie id is passed as its decimal string, so 42 becomes "42".
                    String string2 = String.valueOf(vodPlayerActivity.movieId);
                    FavoritesStore.removeMovieFavorite(vodPlayerActivity, string2);
                    AppHelpers.makeToast(vodPlayerActivity, vodPlayerActivity.getString(2131886133), 0).show();
                    bl2 = false;
                } else {
                    Gson gson = FavoritesStore.gson;
                    String string3 = String.valueOf(vodPlayerActivity.movieId);
                    // When addMovieFavorite returns false, the state stays false and a fixed
                    // message is shown in place of the added message.
                    boolean bl3 = FavoritesStore.addMovieFavorite(vodPlayerActivity, string3);
                    if (bl3) {
                        AppHelpers.makeToast(vodPlayerActivity, vodPlayerActivity.getString(2131886131), 0).show();
                        bl2 = true;
                    } else {
                        AppHelpers.makeToast(vodPlayerActivity, "Conte\u00fado adulto n\u00e3o pode ser favorito.", 0).show();
                        bl2 = bl;
                    }
                }
                // The flag changes only after the store call returns, so a store call that throws
                // leaves isFavorite as it was.
                vodPlayerActivity.isFavorite = bl2;
                vodPlayerActivity.updatePlayPauseIcon(bl2);
                return;
            }
        }
    }
}
