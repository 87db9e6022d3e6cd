package app.player.recovery;

import F0.e0_2;

import N0.D_2;
import N0.p_2;

import a1.h_2;
import a1.i_2;

import android.content.DialogInterface;

import java.util.ArrayList;

// kind 0: subtitles, 1: video, other: audio
public final class TrackChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ArrayList options;
    public final p_2 player;

    public TrackChoiceListener(ArrayList list, p_2 player, int kind) {
        this.kind = kind;
        this.options = list;
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // These kind values differ from TrackMenuListener's. Here 0 is subtitles, 1 is video and
        // any other value is audio.
        switch (this.kind) {
            case 0:
                // which indexes the same order the dialog labels were built in. Index 0 holds
                // null.
                e0_2 trackOption = (e0_2) this.options.get(which);
                D_2 exoPlayerInstance = (D_2) this.player;
                i_2 trackParameters = exoPlayerInstance.A1();
                // getClass() throws NullPointerException when the parameters are null, before any
                // builder is created.
                trackParameters.getClass();
                h_2 builder = new h_2(trackParameters);
                builder.a(3);
                if (trackOption != null) {
                    // Overrides are keyed by their group, so a put replaces any earlier choice for
                    // that group.
                    builder.q.put(trackOption.a, trackOption);
                } else {
                    // Only the null "off" option passes true. A chosen track passes false below,
                    // which clears an earlier off setting.
                    builder.e(3, true);
                }
                if (trackOption != null) {
                    builder.e(3, false);
                }
                exoPlayerInstance.R1(new i_2(builder));
                dialogInterface.dismiss();
                break;
            case 1:
                e0_2 trackOption2 = (e0_2) this.options.get(which);
                D_2 exoPlayerInstance2 = (D_2) this.player;
                i_2 trackParameters2 = exoPlayerInstance2.A1();
                trackParameters2.getClass();
                h_2 builder2 = new h_2(trackParameters2);
                builder2.a(2);
                // A null option (Auto) adds no override after a(2).
                if (trackOption2 != null) {
                    builder2.q.put(trackOption2.a, trackOption2);
                }
                exoPlayerInstance2.R1(new i_2(builder2));
                dialogInterface.dismiss();
                break;
            default:
                e0_2 trackOption3 = (e0_2) this.options.get(which);
                D_2 exoPlayerInstance3 = (D_2) this.player;
                i_2 trackParameters3 = exoPlayerInstance3.A1();
                trackParameters3.getClass();
                h_2 builder3 = new h_2(trackParameters3);
                builder3.a(1);
                if (trackOption3 != null) {
                    builder3.q.put(trackOption3.a, trackOption3);
                }
                exoPlayerInstance3.R1(new i_2(builder3));
                dialogInterface.dismiss();
                break;
        }
    }
}
