/*
 * Forwards two u0_2 callbacks, y and z, to one of two targets chosen by the kind given to the
 * constructor. Kind 0 wraps a Chip and, on z, sets its text again and requests layout and redraw.
 * Any other kind wraps an i_2 and, on y or on a z whose flag is false, sets its d flag and, if
 * e.get() returns an object, calls x() and then invalidateSelf() on it as an f_2. The object in w
 * must match the kind, or the casts throw ClassCastException.
 */
package T3;

import H4.u0_2;

import Y3.h_2;
import Y3.i_2;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class b_2 extends u0_2 {
    public final int v;
    public final Object w;

    public b_2(Object obj, int kind) {
        this.v = kind;
        this.w = obj;
    }

    private final void J(int i) {
    }

    @Override
    public final void y(int reason) {
        switch (this.v) {
            case 0:
                break;
            default:
                i_2 chipFontState = (i_2) this.w;
                chipFontState.d = true;
                h_2 chipRef = (h_2) chipFontState.e.get();
                if (chipRef != null) {
                    f_2 chipDrawable = (f_2) chipRef;
                    chipDrawable.x();
                    chipDrawable.invalidateSelf();
                }
                break;
        }
    }

    @Override
    public final void z(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (this.v) {
            case 0:
                f_2 chipDrawable = ((Chip) this.w).y;
                // The text comes from the drawable's Y when its W0 flag is set, and from the chip
                // otherwise; setting it again, then calling requestLayout and invalidate, makes
                // the chip measure and draw it afresh.
                CharSequence dynamicText = chipDrawable.W0 ? chipDrawable.Y : ((Chip) this.w).getText();
                Chip chip = (Chip) this.w;
                chip.setText(dynamicText);
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // When the flag is true, this branch does nothing.
                if (!fontResolvedSynchronously) {
                    i_2 chipFontState = (i_2) this.w;
                    chipFontState.d = true;
                    h_2 chipRef = (h_2) chipFontState.e.get();
                    if (chipRef != null) {
                        f_2 chipDrawable2 = (f_2) chipRef;
                        chipDrawable2.x();
                        chipDrawable2.invalidateSelf();
                    }
                }
                break;
        }
    }
}
