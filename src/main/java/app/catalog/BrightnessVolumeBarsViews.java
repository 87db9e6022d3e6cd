/*
 * Holds the view references of the brightness and volume bar overlays: for each side a column, a
 * FrameLayout track and a fill view, plus one anchor view stored under two field names. Callers
 * read the public fields directly, and hideOverlays changes only the two columns. Equality,
 * hashing and the text form work on the seven constructor values, so two holders built from the
 * same view objects compare equal.
 */
package app.catalog;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BrightnessVolumeBarsViews {
    public final View brightnessColumn;
    public final View brightnessFill;
    public final FrameLayout brightnessTrack;
    public final View hideRunnableAnchor;
    // The same anchor under the name the gesture and visibility listeners read.
    public final View hideAnchor;
    public final View volumeColumn;
    public final View volumeFill;
    public final FrameLayout volumeTrack;

    /**
     * Arguments map to fields in this order: anchor, brightness column, track, fill, then volume
     * column, track, fill. Each is null-checked in that order before any field is set, so the
     * failure names the first null parameter.
     */
    public BrightnessVolumeBarsViews(View view, View view2, FrameLayout frameLayout, View view3, View view4, FrameLayout frameLayout2, View view5) {
        Intrinsics.checkNotNullParameter(view, "hideRunnableAnchor");
        Intrinsics.checkNotNullParameter(view2, "brightnessColumn");
        Intrinsics.checkNotNullParameter(frameLayout, "brightnessTrack");
        Intrinsics.checkNotNullParameter(view3, "brightnessFill");
        Intrinsics.checkNotNullParameter(view4, "volumeColumn");
        Intrinsics.checkNotNullParameter(frameLayout2, "volumeTrack");
        Intrinsics.checkNotNullParameter(view5, "volumeFill");
        this.hideRunnableAnchor = view;
        this.hideAnchor = view;
        this.brightnessColumn = view2;
        this.brightnessTrack = frameLayout;
        this.brightnessFill = view3;
        this.volumeColumn = view4;
        this.volumeTrack = frameLayout2;
        this.volumeFill = view5;
    }

    /**
     * Hides both bar columns; INVISIBLE keeps their space, as when the controller hides.
     */
    public final void hideOverlays() {
        this.brightnessColumn.setVisibility(View.INVISIBLE);
        this.volumeColumn.setVisibility(View.INVISIBLE);
    }

    /**
     * hideAnchor is left out of the comparison; it is always the same object as
     * hideRunnableAnchor, which is compared.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrightnessVolumeBarsViews)) {
            return false;
        }
        BrightnessVolumeBarsViews brightnessVolumeBarsViews = (BrightnessVolumeBarsViews) obj;
        return Intrinsics.areEqual(this.hideRunnableAnchor, brightnessVolumeBarsViews.hideRunnableAnchor) && Intrinsics.areEqual(this.brightnessColumn, brightnessVolumeBarsViews.brightnessColumn) && Intrinsics.areEqual(this.brightnessTrack, brightnessVolumeBarsViews.brightnessTrack) && Intrinsics.areEqual(this.brightnessFill, brightnessVolumeBarsViews.brightnessFill) && Intrinsics.areEqual(this.volumeColumn, brightnessVolumeBarsViews.volumeColumn) && Intrinsics.areEqual(this.volumeTrack, brightnessVolumeBarsViews.volumeTrack) && Intrinsics.areEqual(this.volumeFill, brightnessVolumeBarsViews.volumeFill);
    }

    public final int hashCode() {
        // Folds the fields in constructor order with the multiply-by-31 step, hash = volumeFill +
        // 31·(volumeTrack + 31·(… + 31·(brightnessColumn + 31·hideRunnableAnchor))), so the volume
        // fill is added last without a multiplier.
        return this.volumeFill.hashCode() + ((this.volumeTrack.hashCode() + ((this.volumeColumn.hashCode() + ((this.brightnessFill.hashCode() + ((this.brightnessTrack.hashCode() + ((this.brightnessColumn.hashCode() + (this.hideRunnableAnchor.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "BrightnessVolumeBarsViews(hideRunnableAnchor=" + this.hideRunnableAnchor + ", brightnessColumn=" + this.brightnessColumn + ", brightnessTrack=" + this.brightnessTrack + ", brightnessFill=" + this.brightnessFill + ", volumeColumn=" + this.volumeColumn + ", volumeTrack=" + this.volumeTrack + ", volumeFill=" + this.volumeFill + ")";
    }
}
