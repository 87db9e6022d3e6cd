/*
 * Turns a key-down of DPAD_CENTER (23), ENTER (66) or NUMPAD_ENTER (160) into a click on an
 * enabled view and consumes it; key-ups, other keys and disabled views are passed on.
 */
package app.catalog;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DpadClickListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNull(keyEvent);
        if (keyEvent.getAction() == 0 && (i == 23 || i == 66 || i == 160)) {
            if (view.isEnabled()) {
                view.performClick();
                return true;
            }
        }
        return false;
    }
}
