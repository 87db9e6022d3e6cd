/*
 * Shows the outcome of a speed test: it closes the progress dialog if it is still open, builds an
 * alert with the ping, packet loss and speed values, and hands it to the activity to display. The
 * three values come through Ref.ObjectRef holders shared with the code that launched the
 * coroutine, so their contents are read only when the body runs.
 */
package app.startup;

import com.cydetec.app.activities.MainActivity;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class SpeedTestResultCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    public final Ref.ObjectRef pingValue;
    public final Ref.ObjectRef lossValue;
    public final Ref.ObjectRef speedValue;
    public final AlertDialog dialog;
    /**
     * create sets this to the object passed as the scope, and invokeSuspend reads it back as a
     * CoroutineScope.
     */
    public Object resultState;

    public SpeedTestResultCoroutine(MainActivity mainActivity, Ref.ObjectRef pingRef, Ref.ObjectRef lossRef, Ref.ObjectRef speedRef, AlertDialog progressDialog, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.pingValue = pingRef;
        this.lossValue = lossRef;
        this.speedValue = speedRef;
        this.dialog = progressDialog;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Continuation continuation = (Continuation)object2;
        SpeedTestResultCoroutine speedTestResultCoroutine = (SpeedTestResultCoroutine)this.create((CoroutineScope)object, continuation);
        Unit unit = Unit.INSTANCE;
        speedTestResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        Ref.ObjectRef pingRef = this.pingValue;
        Ref.ObjectRef lossRef = this.lossValue;
        Ref.ObjectRef speedRef = this.speedValue;
        AlertDialog progressDialog = this.dialog;
        // Each new instance gets the same activity, holders and dialog, so every run reads the
        // same three holders.
        SpeedTestResultCoroutine speedTestResultCoroutine = new SpeedTestResultCoroutine(this.activity, pingRef, lossRef, speedRef, progressDialog, continuation);
        speedTestResultCoroutine.resultState = object;
        return speedTestResultCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        CoroutineScope coroutineScope = (CoroutineScope)this.resultState;
        AlertDialog progressDialog = this.dialog;
        // A failure while dismissing is caught and passed to ResultKt.createFailure, so the result dialog is
        // still shown.
        try {
            // dismiss is called only on a dialog that is showing, so a dialog already closed
            // elsewhere is left alone.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
        MainActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131952302).setTitle("Resultado do Teste");
        // Each reference's element is read when the body runs, so values set after creation are shown.
        Object object2 = this.pingValue.element;
        Object object3 = this.lossValue.element;
        Object object4 = this.speedValue.element;
        // With holders "20 ms", "0%" and "50 Mbps", the message reads "Ping: 20 ms", "Perda de
        // Pacotes: 0%" and "Velocidade: 50 Mbps" on separate lines; a null element appears as the
        // text null. The only button is OK, and it has no click listener.
        AlertDialog resultDialog = builder.setMessage("Ping: " + object2 + "\nPerda de Pacotes: " + object3 + "\nVelocidade: " + object4).setPositiveButton("OK", null).create();
        Intrinsics.checkNotNullExpressionValue(resultDialog, "create(...)");
        List list = MainActivity.sectionTags;
        // The dialog is displayed through showDialogSafely rather than by calling show on it.
        activity.showDialogSafely(resultDialog);
        return Unit.INSTANCE;
    }
}
