/*
 * Closes the given dialog and then hands apkFile and the force flag to
 * CatalogCacheManager.installApk. invoke copies the captured values into an instance bound to the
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

import java.io.File;

public final class InstallApkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertDialog dialog;
    public final Activity activity;
    public final File apkFile;
    public final boolean force;

    public InstallApkCoroutine(final AlertDialog dialog, final Activity activity, final File apkFile, final boolean force, final Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = activity;
        this.apkFile = apkFile;
        this.force = force;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final CoroutineScope scope = (CoroutineScope) p1;
        final InstallApkCoroutine result = (InstallApkCoroutine) this.create(scope, (Continuation) p2);
        final Unit instance = Unit.INSTANCE;
        result.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new InstallApkCoroutine(this.dialog, this.activity, this.apkFile, this.force, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the value passed in carries a failure, so on failure the dialog stays open
        // and no install starts.
        ResultKt.throwOnFailure(o);
        // Dismissing first means the dialog is gone before installApk runs.
        this.dialog.dismiss();
        CatalogCacheManager.installApk(this.activity, this.apkFile, this.force);
        return Unit.INSTANCE;
    }
}
