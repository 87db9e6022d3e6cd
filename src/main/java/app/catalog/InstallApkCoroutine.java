package app.catalog;

import android.app.Activity;

import java.io.File;

public final class InstallApkCoroutine extends E5.i_2 implements L5.n_2 {
    public final f.h_2 dialog;
    public final Activity activity;
    public final File apkFile;
    public final boolean force;

    public InstallApkCoroutine(final f.h_2 dialog, final Activity activity, final File apkFile, final boolean force, final C5.d continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = activity;
        this.apkFile = apkFile;
        this.force = force;
    }

    @Override
    public final Object j(final Object p1, final Object p2) {
        final c7.B_2 scope = (c7.B_2) p1;
        final InstallApkCoroutine result = (InstallApkCoroutine) this.o((C5.d) p2, scope);
        final y5.p_2 instance = y5.p_2.a;
        result.q(instance);
        return instance;
    }

    @Override
    public final C5.d o(final C5.d continuation, final Object o) {
        return new InstallApkCoroutine(this.dialog, this.activity, this.apkFile, this.force, continuation);
    }

    @Override
    public final Object q(final Object o) {
        H4.u0_2.H(o);
        this.dialog.dismiss();
        CatalogCacheManager.installApk(this.activity, this.apkFile, this.force);
        return y5.p_2.a;
    }
}
