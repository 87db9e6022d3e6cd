/*
 * Runnable that acts on an AlertaStatusResponse for a MainActivity when kind is 0;
 * MainAlertCoroutine posts it on the root view with the response as payload and the activity as
 * target. payload and target are stored as Object and cast inside run, so the constructor must
 * receive them in that order.
 */
package app.startup;

import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.network.AlertaStatusResponse;

import java.util.List;

/**
 * Runnable for kind 0: the alert decision after checkAlertStatus. Other kinds were media3's own
 * player lambda merged in here; the app never builds them, so they do nothing.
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
                // A non-null response whose getAlerta_vencimento_ativo is true goes to
                // launchAlertStatusChecker with the saved stamp. A null response or a false flag
                // shows the expired dialog instead.
                if (alertaStatusResponse != null && alertaStatusResponse.getAlerta_vencimento_ativo()) {
                    NavButtonsCoroutineKt.launchAlertStatusChecker(this.stamp, alertaStatusResponse, mainActivity);
                    return;
                } else {
                    List sectionTags = MainActivity.sectionTags;
                    mainActivity.showExpiredDialog();
                    return;
                }
            default:
                return;
        }
    }
}
