/*
 * Exposes a Chip to accessibility services as virtual views: p lists id 0 for the chip body and,
 * under the conditions it checks, id 1 for the close icon. s then fills each node. Id 1 gets a
 * content description, bounds from Chip.a, the enabled state of the chip, and an entry added
 * through node.b with i0.e_2.e. Every other id gets an empty description and the Chip.Q bounds.
 */
package T3;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import i0.j_2;

import java.util.ArrayList;

public final class d extends q0.b_2 {
    public final Chip K;

    public d(Chip chip, Chip chip2) {
        super(chip2);
        this.K = chip;
    }

    @Override // q0.b_2
    public final void p(ArrayList ids) {
        ids.add(0);
        Rect rect = Chip.Q;
        // The close icon is a separate virtual view only while it is shown and clickable
        if (this.K.c()) {
            f_2 chipDrawable = this.K.y;
            if (chipDrawable != null && chipDrawable.e0 && this.K.B != null) {
                ids.add(1);
            }
        }
    }

    @Override // q0.b_2
    public final void s(int virtualViewId, j_2 node) {
        AccessibilityNodeInfo info = node.a;
        if (virtualViewId != 1) {
            info.setContentDescription("");
            info.setBoundsInParent(Chip.Q);
        } else {
            CharSequence closeIconContentDescription = this.K.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                info.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = this.K.getText();
                Context context = this.K.getContext();
                Object[] formatArgs = new Object[1];
                // Null or empty chip text is passed as an empty argument, and trim removes the
                // whitespace the formatted string may then have at either end.
                formatArgs[0] = !TextUtils.isEmpty(text) ? text : "";
                info.setContentDescription(context.getString(2131886453, formatArgs).trim());
            }
            info.setBoundsInParent(Chip.a(this.K));
            node.b(i0.e_2.e);
            info.setEnabled(this.K.isEnabled());
        }
    }
}
