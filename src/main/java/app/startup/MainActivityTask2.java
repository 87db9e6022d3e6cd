package app.startup;

import I0.A_2;
import O0.a_2;
import O0.f_2;
import O0.h_2;
import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.network.AlertaStatusResponse;
import com.google.android.gms.internal.measurement.I1_2;

import java.util.List;

/**
 * Runnable with two behaviours chosen by kind. Any value other than 0 takes the second one.
 * payload and target are cast differently for each, so a mismatched kind fails with
 * ClassCastException.
 */
public final class MainActivityTask2 implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final long stamp;

    public MainActivityTask2(Object payload, Object target, long stamp, int i) {
        this.kind = i;
        this.payload = payload;
        this.target = target;
        this.stamp = stamp;
    }

    public final void run() {
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                AlertaStatusResponse alertaStatusResponse = (AlertaStatusResponse) payload;
                // A null response is treated like an inactive alert and goes straight to the
                // expired dialog. Only an active alert launches AlertStatusChecker with the stamp.
                if (alertaStatusResponse != null && alertaStatusResponse.getAlerta_vencimento_ativo()) {
                    c7.D_2.r(androidx.lifecycle.L_2.e(mainActivity), null, new AlertStatusChecker(this.stamp, null, mainActivity, alertaStatusResponse), 3);
                    return;
                } else {
                    List sectionTags = MainActivity.sectionTags;
                    mainActivity.showExpiredDialog();
                    return;
                }
            default:
                I1_2 source = (I1_2) payload;
                // Throws NullPointerException on a null payload before any event is reported.
                source.getClass();
                int i = A_2.a;
                N0.D_2 player = ((N0.A_2) source.w).u;
                h_2 collector = player.L;
                a_2 eventTime = collector.H();
                collector.I(eventTime, 26, new f_2(eventTime, target, this.stamp));
                // This is an identity comparison, not equals. The follow-up notification goes out
                // only for that same object.
                if (player.j0 == target) {
                    A1.a_2 event = new A1.a_2(14);
                    player.F.f(26, event);
                    return;
                }
                return;
        }
    }
}
