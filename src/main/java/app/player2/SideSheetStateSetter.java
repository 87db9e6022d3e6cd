/*
 * Serves two roles for a stored target and state: as a listener action it calls f on an F0.V_2
 * with the target and state, and as a view action it asks a SideSheetBehavior to move to the
 * state. The view action rejects dragging and settling. It then applies the state through a task
 * built from the state and the behavior or, when no view is referenced, hands the state to the
 * behavior's r method.
 */
package app.player2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.platform.StringBuilderHelper;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetStateSetter
implements I0.k_2,
i0.t_2 {

    public final Object sheetTarget;
    public final int sheetState;

    public SideSheetStateSetter(Object target, int state) {
        this.sheetTarget = target;
        this.sheetState = state;
    }

    @Override
    public void a(Object object) {
        F0.V_2 listener = (F0.V_2)object;
        F0.I_2 target = (F0.I_2)this.sheetTarget;
        int n = this.sheetState;
        listener.f(target, n);
    }

    @Override
    public boolean b(View view) {
        String string2;
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.sheetTarget;
        sideSheetBehavior.getClass();
        int n = this.sheetState;
        // States 1 and 2 throw; for example, state 1 gives the message "STATE_DRAGGING should not
        // be set externally."
        if (n == 1 || n == 2) {
            if (n == 1) {
                string2 = "DRAGGING";
            } else {
                string2 = "SETTLING";
            }
            throw new IllegalArgumentException(StringBuilderHelper.n(new StringBuilder("STATE_"), string2, " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.p;
        if (reference != null && reference.get() != null) {
            View view2 = (View)sideSheetBehavior.p.get();
            N0.b_2 settleTask = new N0.b_2(n, 5, sideSheetBehavior);
            ViewParent viewParent = view2.getParent();
            // The task runs at once when the view has no parent, when the parent has no layout
            // pending, or when the view is detached from its window.
            if (viewParent == null || !viewParent.isLayoutRequested()) {
            } else {
                WeakHashMap weakHashMap = h0.O_2.a;
                boolean bl = view2.isAttachedToWindow();
                if (bl) {
                    // Defer until the pending layout pass has run.
                    view2.post(settleTask);
                    return true;
                }
            }
            settleTask.run();
            // b returns true on every path that does not throw.
            return true;
        }
        sideSheetBehavior.r(n);
        return true;
    }
}
