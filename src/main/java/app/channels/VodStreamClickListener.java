/*
 * Handles clicks on stream controls, with mode choosing both the action and how the three fields
 * are cast. Modes 0 and 2 dismiss a dialog and start VodPlayerActivity with the stream's name, id
 * and container extension as extras, from a VodCatalogFragment or a KidsFragment. Mode 1 toggles a
 * movie favourite in FavoritesStore, then updates the icon and reloads the categories. Any other
 * mode opens a RenewPayload's link and dismisses an AlertDialog only when that succeeds.
 */
package app.channels;

import app.catalog.CatalogCacheManager;
import app.catalog.FavoritesStore;
import app.catalog.RenewPayload;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.cydetec.app.activities.VodPlayerActivity;
import com.cydetec.app.models.VodStream;

// Click handler: mode 0 and 2 play a stream from a dialog, mode 1 toggles a favourite,
// any other mode opens a renewal link.
public final class VodStreamClickListener implements View.OnClickListener {

    public final Object payload;

    public final Object owner;

    /**
     * Typed as KeyEvent.Callback because Dialog, ImageButton and AppCompatActivity all implement
     * it, so one field can hold the target of any mode.
     */
    public final KeyEvent.Callback target;

    public final int mode;

    /**
     * The casts in onClick depend on mode. For modes 0 and 2, instance is a Dialog, ctx a fragment
     * and data a VodStream. For any other mode, instance is an AppCompatActivity, ctx a RenewPayload and
     * data an AlertDialog. A mismatched combination throws ClassCastException on click.
     */
    public VodStreamClickListener(Object instance, Object ctx, Object data, int mode) {
        this.mode = mode;
        this.target = (KeyEvent.Callback) instance;
        this.owner = ctx;
        this.payload = data;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                VodCatalogFragment fragment = (VodCatalogFragment) owner;
                fragment.getClass();
                VodStream stream = (VodStream) payload;
                // The stream id is saved on the fragment before the player activity starts.
                fragment.lastStreamId = stream.getStreamId();
                Intent intent = new Intent(fragment.requireContext(), VodPlayerActivity.class);
                intent.putExtra("extra_vod_name", stream.getName());
                intent.putExtra("extra_vod_id", stream.getStreamId());
                intent.putExtra("extra_vod_ext", stream.getContainerExtension());
                fragment.startActivity(intent);
                return;
            }
            case 1: {
                // Favourites are stored as id strings, which matches the string lookup in
                // CategoryItemsProvider's favourites branch.
                String streamId = String.valueOf(((VodStream) payload).getStreamId());
                Gson databaseHolder = FavoritesStore.gson;
                VodCatalogFragment fragment = (VodCatalogFragment) owner;
                boolean isFavorite = FavoritesStore.isMovieFavorite(fragment.requireContext(), streamId);
                // The current state decides the direction: a favourite is removed and a
                // non-favourite is added, and the icon is then given the new state, !isFavorite.
                if (isFavorite) {
                    FavoritesStore.removeMovieFavorite(fragment.requireContext(), streamId);
                } else {
                    FavoritesStore.addMovieFavorite(fragment.requireContext(), streamId);
                }
                fragment.updateFavoriteIcon((ImageButton) target, !isFavorite);
                // reloadCategories receives the old state, which is true when a favourite was just
                // removed.
                fragment.reloadCategories(isFavorite);
                return;
            }
            case 2: {
                Dialog dialog2 = (Dialog) target;
                dialog2.dismiss();
                Fragment fragment = (KidsFragment) owner;
                fragment.getClass();
                Intent intent = new Intent(fragment.requireContext(), VodPlayerActivity.class);
                VodStream stream2 = (VodStream) payload;
                intent.putExtra("extra_vod_name", stream2.getName());
                intent.putExtra("extra_vod_id", stream2.getStreamId());
                intent.putExtra("extra_vod_ext", stream2.getContainerExtension());
                fragment.startActivity(intent);
                return;
            }
            default: {
                RenewPayload payload = (RenewPayload) owner;
                String url = payload.url;
                boolean isWebsite = payload.isWebsite;
                AppCompatActivity activity2 = (AppCompatActivity) target;
                // The dialog stays open when the link call returns false.
                if (CatalogCacheManager.Companion.openWhatsAppLink(activity2, url, isWebsite)) {
                    AlertDialog dialog3 = (AlertDialog) this.payload;
                    dialog3.dismiss();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Constructor for the favourite toggle: it fixes mode 1, with the stream as payload and the
     * button as target, as onClick expects in that mode.
     */
    public VodStreamClickListener(VodStream vodStream2, VodCatalogFragment vodCatalogFragment, ImageButton imageButton) {
        this.mode = 1;
        this.payload = vodStream2;
        this.owner = vodCatalogFragment;
        this.target = imageButton;
    }
}
