package app.catalog;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;

public final class CheckUpdateCoroutine extends E5.i_2 implements L5.n_2 {
    public final Activity activity;
    public final int versionCode;
    public final String downloadUrl;
    public final String message;
    public final boolean force;

    public CheckUpdateCoroutine(final Activity activity, final int versionCode, final String downloadUrl, final String message, final boolean force, final C5.d continuation) {
        super(2, continuation);
        this.activity = activity;
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
        this.message = message;
        this.force = force;
    }

    @Override
    public final Object j(final Object p1, final Object p2) {
        final c7.B_2 scope = (c7.B_2) p1;
        final CheckUpdateCoroutine result = (CheckUpdateCoroutine) this.o((C5.d) p2, scope);
        final y5.p_2 instance = y5.p_2.a;
        result.q(instance);
        return instance;
    }

    @Override
    public final C5.d o(final C5.d continuation, final Object o) {
        return new CheckUpdateCoroutine(this.activity, this.versionCode, this.downloadUrl, this.message, this.force, continuation);
    }

    @Override
    public final Object q(final Object o) {
        H4.u0_2.H(o);
        final String downloadUrl = this.downloadUrl;
        M5.j_2.b(downloadUrl);
        final String message = this.message;
        M5.j_2.b(message);
        final String directory_DOWNLOADS = Environment.DIRECTORY_DOWNLOADS;
        final Activity service = this.activity;
        final java.io.File externalFilesDir = service.getExternalFilesDir(directory_DOWNLOADS);
        final java.io.File apkFile = new java.io.File(externalFilesDir, "update_app.apk");
        if (apkFile.exists()) {
            final PackageInfo packageArchiveInfo = service.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
            // a previously downloaded APK of the expected version can be installed right away
            if (packageArchiveInfo != null && packageArchiveInfo.versionCode == this.versionCode) {
                if (!service.isFinishing() && !service.isDestroyed()) {
                    final int dialogTheme = 2131952302;
                    final f.g cancelable = new f.g(service, dialogTheme).setTitle("Atualiza\u00E7\u00E3o Pronta").c("Uma atualiza\u00E7\u00E3o foi baixada e est\u00E1 pronta para ser instalada.\n\n".concat(message)).a(!force);
                    cancelable.f("Instalar agora", new UpdateDialogClickListener(service, apkFile, force, 1));
                    if (!force) {
                        cancelable.d("Mais tarde", null);
                    }
                    cancelable.create().show();
                    return y5.p_2.a;
                }
                return y5.p_2.a;
            } else {
                apkFile.delete();
            }
        }
        if (!service.isFinishing() && !service.isDestroyed()) {
            final int dialogTheme2 = 2131952302;
            final f.g message2 = new f.g(service, dialogTheme2).setTitle("Atualiza\u00E7\u00E3o Dispon\u00EDvel").c(message).a(!force);
            message2.f("Atualizar", new UpdateDialogClickListener(service, downloadUrl, force, 0));
            if (!force) {
                message2.d("Mais tarde", null);
            }
            message2.create().show();
        }
        return y5.p_2.a;
    }
}
