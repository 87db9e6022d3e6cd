/*
 * Applies the item picked in a track dialog to the player. The click index selects from options,
 * whose entries line up with the dialog items. The first entry can be null and stands for a
 * special choice. Each branch rebuilds the track selection parameters: it clears the overrides of
 * its media3 track type (3 text, 2 video, 1 audio), adds the chosen override, sets the new
 * parameters and dismisses the dialog.
 */
package app.player.recovery;

import android.content.DialogInterface;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

// kind 0: subtitles, 1: video, other: audio
public final class TrackChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Parallel to the dialog's item list; in the lists built by TrackMenuListener, entry 0 is
     * null.
     */
    public final ArrayList options;
    public final ExoPlayer player;

    public TrackChoiceListener(ArrayList list, ExoPlayer player, int kind) {
        this.kind = kind;
        this.options = list;
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                TrackSelectionOverride trackOption = (TrackSelectionOverride) this.options.get(which);
                ExoPlayer exoPlayerInstance = this.player;
                TrackSelectionParameters trackParameters = exoPlayerInstance.getTrackSelectionParameters();
                // getClass() only serves to throw NullPointerException if the player returns null
                // parameters.
                trackParameters.getClass();
                TrackSelectionParameters.Builder builder = trackParameters.buildUpon();
                // Clearing first leaves at most one text override, whichever track was picked
                // earlier.
                builder.clearOverridesOfType(3);
                if (trackOption != null) {
                    builder.addOverride(trackOption);
                } else {
                    // Null means subtitles off: the text type is disabled instead of overridden.
                    builder.setTrackTypeDisabled(3, true);
                }
                if (trackOption != null) {
                    // Re-enables the text type; without this, an earlier "off" choice would keep
                    // the picked subtitle hidden.
                    builder.setTrackTypeDisabled(3, false);
                }
                exoPlayerInstance.setTrackSelectionParameters(builder.build());
                dialogInterface.dismiss();
                break;
            case 1:
                TrackSelectionOverride trackOption2 = (TrackSelectionOverride) this.options.get(which);
                ExoPlayer exoPlayerInstance2 = this.player;
                TrackSelectionParameters trackParameters2 = exoPlayerInstance2.getTrackSelectionParameters();
                trackParameters2.getClass();
                TrackSelectionParameters.Builder builder2 = trackParameters2.buildUpon();
                builder2.clearOverridesOfType(2);
                // A null option (Auto) adds no override after clearing the video overrides.
                if (trackOption2 != null) {
                    builder2.addOverride(trackOption2);
                }
                exoPlayerInstance2.setTrackSelectionParameters(builder2.build());
                dialogInterface.dismiss();
                break;
            default:
                TrackSelectionOverride trackOption3 = (TrackSelectionOverride) this.options.get(which);
                ExoPlayer exoPlayerInstance3 = this.player;
                TrackSelectionParameters trackParameters3 = exoPlayerInstance3.getTrackSelectionParameters();
                trackParameters3.getClass();
                TrackSelectionParameters.Builder builder3 = trackParameters3.buildUpon();
                // A null option adds nothing, so the player goes back to its own audio choice.
                builder3.clearOverridesOfType(1);
                if (trackOption3 != null) {
                    builder3.addOverride(trackOption3);
                }
                exoPlayerInstance3.setTrackSelectionParameters(builder3.build());
                dialogInterface.dismiss();
                break;
        }
    }
}
