package app.startup;

import com.cydetec.app.activities.MainActivity;

import java.util.List;

public final class SpeedTestResultCoroutine
extends E5.i_2
implements L5.n_2 {

    public final MainActivity activity;
    public final M5.u_2 pingValue;
    public final M5.u_2 lossValue;
    public final M5.u_2 speedValue;
    public final f.h_2 dialog;
    public Object resultState;

    public SpeedTestResultCoroutine(MainActivity mainActivity, M5.u_2 pingRef, M5.u_2 lossRef, M5.u_2 speedRef, f.h_2 progressDialog, C5.d continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.pingValue = pingRef;
        this.lossValue = lossRef;
        this.speedValue = speedRef;
        this.dialog = progressDialog;
    }

    @Override
    public final Object j(Object object, Object object2) {
        C5.d continuation = (C5.d)object2;
        SpeedTestResultCoroutine speedTestResultCoroutine = (SpeedTestResultCoroutine)this.o(continuation, (c7.B_2)object);
        y5.p_2 unit = y5.p_2.a;
        speedTestResultCoroutine.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object object) {
        M5.u_2 pingRef = this.pingValue;
        M5.u_2 lossRef = this.lossValue;
        M5.u_2 speedRef = this.speedValue;
        f.h_2 progressDialog = this.dialog;
        SpeedTestResultCoroutine speedTestResultCoroutine = new SpeedTestResultCoroutine(this.activity, pingRef, lossRef, speedRef, progressDialog, continuation);
        // The scope argument is kept in resultState, and q reads it back from there.
        speedTestResultCoroutine.resultState = object;
        return speedTestResultCoroutine;
    }

    @Override
    public final Object q(Object object) {
        H4.u0_2.H(object);
        c7.B_2 coroutineScope = (c7.B_2)this.resultState;
        f.h_2 progressDialog = this.dialog;
        // A failure while dismissing is caught and passed to H4.u0_2.n, so the result dialog is
        // still shown.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        catch (Throwable throwable) {
            H4.u0_2.n(throwable);
        }
        MainActivity activity = this.activity;
        f.g builder = new f.g(activity, 2131952302).setTitle("Resultado do Teste");
        // Each reference's u is read when the body runs, so values set after creation are shown.
        Object object2 = this.pingValue.u;
        Object object3 = this.lossValue.u;
        Object object4 = this.speedValue.u;
        // If the references hold 20, 0 and 50, the message has three lines: "Ping: 20", "Perda de
        // Pacotes: 0" and "Velocidade: 50".
        f.h_2 resultDialog = builder.c("Ping: " + object2 + "\nPerda de Pacotes: " + object3 + "\nVelocidade: " + object4).f("OK", null).create();
        M5.j_2.d(resultDialog, "create(...)");
        List list = MainActivity.sectionTags;
        // The dialog is shown through showDialogSafely rather than show().
        activity.showDialogSafely(resultDialog);
        return y5.p_2.a;
    }
}
