/*
 * Handles a click in one of two ways, chosen by the kind that each constructor sets: the
 * KidsFragment constructor sets 0 and toggles a movie favorite, and the activity constructor sets
 * 1 and opens a WhatsApp link. The four object fields hold whatever that constructor received, and
 * onClick casts them back to the types that case expects.
 */
package app.channels;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.catalog.CatalogCacheManager;
import app.catalog.FavoritesStore;

import com.cydetec.app.models.VodStream;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;
    public final KeyEvent.Callback view;

    public ClickActionListener(AppCompatActivity activity, String str, boolean z, AlertDialog dialog) {
        this.kind = 1;
        this.target = activity;
        this.argument = str;
        this.flag = z;
        this.view = dialog;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback callback = this.view;
        boolean z = this.flag;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                // flag is the favorite state before the click. When true, the stream id is removed
                // from the movie favorites; when false, it is added. The button is then redrawn
                // with the negated state z2.
                boolean z2 = !z;
                KidsFragment kidsFragment = (KidsFragment) obj2;
                VodStream vodStream = (VodStream) obj;
                if (!z) {
                    FavoritesStore.addMovieFavorite(kidsFragment.requireContext(), String.valueOf(vodStream.getStreamId()));
                } else {
                    FavoritesStore.removeMovieFavorite(kidsFragment.requireContext(), String.valueOf(vodStream.getStreamId()));
                }
                kidsFragment.updateFavoriteButton((ImageButton) callback, z2);
                return;
            default:
                // The dialog is dismissed only when openWhatsAppLink returns true, so a failed
                // open leaves it on screen.
                if (CatalogCacheManager.Companion.openWhatsAppLink((AppCompatActivity) obj2, (String) obj, z)) {
                    ((AlertDialog) callback).dismiss();
                }
                return;
        }
    }

    /**
     * This constructor fixes kind to 0, so onClick casts target to KidsFragment, argument to
     * VodStream and view to ImageButton.
     */
    public ClickActionListener(boolean z, KidsFragment kidsFragment, VodStream vodStream, ImageButton imageButton) {
        this.kind = 0;
        this.flag = z;
        this.target = kidsFragment;
        this.argument = vodStream;
        this.view = imageButton;
    }
}
