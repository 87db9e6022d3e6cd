/*
 * Reports a failed update download on the UI. It closes the given dialog, shows a long toast with
 * an error text, and, when finishOnError is set, finishes the activity together with the
 * activities below it in the task that share its affinity. invoke builds a copy bound to the
 * continuation and runs this body at once.
 */
package app.catalog;

import androidx.appcompat.app.AlertDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.app.Activity;
import android.widget.Toast;

public final class DownloadErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertDialog dialog;
    public final Activity activity;
    public final boolean finishOnError;

    public DownloadErrorCoroutine(final AlertDialog dialog, final Activity activity, final boolean finishOnError, final Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = activity;
        this.finishOnError = finishOnError;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final CoroutineScope scope = (CoroutineScope) p1;
        final DownloadErrorCoroutine result = (DownloadErrorCoroutine) this.create(scope, (Continuation) p2);
        final Unit instance = Unit.INSTANCE;
        result.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DownloadErrorCoroutine(this.dialog, this.activity, this.finishOnError, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // The dialog is dismissed first, so it is already closed when the toast appears and before
        // the activity may finish.
        this.dialog.dismiss();
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, (CharSequence)"Erro ao baixar atualiza\u00E7\u00E3o. Tente novamente mais tarde.", 1).show();
        if (this.finishOnError) {
            // With finishOnError false, the activity stays open after the toast.
            this.activity.finishAffinity();
        }
        return Unit.INSTANCE;
    }
}
