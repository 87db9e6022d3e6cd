/*
 * Shows the update prompt for one target version. If update_app.apk in the activity's external
 * Downloads files directory already reports the expected versionCode, a dialog offers to install
 * it through UpdateDialogClickListener in mode 1. Otherwise any file with that name is deleted,
 * and a dialog offers to download from downloadUrl through the same listener in mode 0. The force
 * flag makes both dialogs non-cancelable and leaves out the later button. Nothing is shown while
 * the activity is finishing or destroyed.
 */
package app.catalog;

import androidx.appcompat.app.AlertDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;

public final class CheckUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final int versionCode;
    public final String downloadUrl;
    public final String message;
    public final boolean force;

    public CheckUpdateCoroutine(final Activity activity, final int versionCode, final String downloadUrl, final String message, final boolean force, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
        this.message = message;
        this.force = force;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final CoroutineScope scope = (CoroutineScope) p1;
        final CheckUpdateCoroutine result = (CheckUpdateCoroutine) this.create(scope, (Continuation) p2);
        final Unit instance = Unit.INSTANCE;
        result.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new CheckUpdateCoroutine(this.activity, this.versionCode, this.downloadUrl, this.message, this.force, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the value passed in carries a failure, before any file or UI work.
        ResultKt.throwOnFailure(o);
        final String downloadUrl = this.downloadUrl;
        // URL and message must both be non-null, or checkNotNull throws here and no dialog
        // appears.
        Intrinsics.checkNotNull(downloadUrl);
        final String message = this.message;
        Intrinsics.checkNotNull(message);
        final String directory_DOWNLOADS = Environment.DIRECTORY_DOWNLOADS;
        final Activity service = this.activity;
        final java.io.File externalFilesDir = service.getExternalFilesDir(directory_DOWNLOADS);
        final java.io.File apkFile = new java.io.File(externalFilesDir, "update_app.apk");
        if (apkFile.exists()) {
            // Flags 0 asks only for basic package data; a file that can't be parsed as a package
            // gives null and lands in the delete branch.
            final PackageInfo packageArchiveInfo = service.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
            // a previously downloaded APK of the expected version can be installed right away
            if (packageArchiveInfo != null && packageArchiveInfo.versionCode == this.versionCode) {
                // When the APK matches but the activity is going away, nothing is shown and the
                // file is kept for a later check.
                if (!service.isFinishing() && !service.isDestroyed()) {
                    final int dialogTheme = 2131952302;
                    // The caller's message is appended after a fixed intro paragraph, and
                    // setCancelable(!force) blocks back-press and outside-tap dismissal for forced
                    // updates.
                    final AlertDialog.Builder cancelable = new AlertDialog.Builder(service, dialogTheme).setTitle("Atualiza\u00E7\u00E3o Pronta").setMessage("Uma atualiza\u00E7\u00E3o foi baixada e est\u00E1 pronta para ser instalada.\n\n".concat(message)).setCancelable(!force);
                    cancelable.setPositiveButton("Instalar agora", new UpdateDialogClickListener(service, apkFile, force, 1));
                    if (!force) {
                        cancelable.setNegativeButton("Mais tarde", null);
                    }
                    cancelable.create().show();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            } else {
                // A file with another version or one that can't be read is removed, and the result
                // of delete is not checked; control then falls through to the download prompt.
                apkFile.delete();
            }
        }
        if (!service.isFinishing() && !service.isDestroyed()) {
            final int dialogTheme2 = 2131952302;
            final AlertDialog.Builder message2 = new AlertDialog.Builder(service, dialogTheme2).setTitle("Atualiza\u00E7\u00E3o Dispon\u00EDvel").setMessage(message).setCancelable(!force);
            // In mode 0 the URL string is passed as the listener's resource instead of a File.
            message2.setPositiveButton("Atualizar", new UpdateDialogClickListener(service, downloadUrl, force, 0));
            if (!force) {
                message2.setNegativeButton("Mais tarde", null);
            }
            message2.create().show();
        }
        return Unit.INSTANCE;
    }
}
