/*
 * Builds a Chip view's outline from the chip's f_2 in field y, and falls back to a fully
 * transparent outline (alpha 0) while that field is still null.
 */
package T3;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class c_2 extends ViewOutlineProvider {
    public final Chip a;

    public c_2(Chip chip) {
        this.a = chip;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        f_2 chipDrawable = this.a.y;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
