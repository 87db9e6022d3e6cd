package app.catalog;

import android.app.Activity;
import android.widget.Toast;

public final class DownloadErrorCoroutine extends E5.i_2 implements L5.n_2 {
    public final f.h_2 dialog;
    public final Activity activity;
    public final boolean finishOnError;

    public DownloadErrorCoroutine(final f.h_2 dialog, final Activity activity, final boolean finishOnError, final C5.d continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = activity;
        this.finishOnError = finishOnError;
    }

    @Override
    public final Object j(final Object p1, final Object p2) {
        final c7.B_2 scope = (c7.B_2) p1;
        final DownloadErrorCoroutine result = (DownloadErrorCoroutine) this.o((C5.d) p2, scope);
        final y5.p_2 instance = y5.p_2.a;
        result.q(instance);
        return instance;
    }

    @Override
    public final C5.d o(final C5.d continuation, final Object o) {
        return new DownloadErrorCoroutine(this.dialog, this.activity, this.finishOnError, continuation);
    }

    @Override
    public final Object q(final Object o) {
        H4.u0_2.H(o);
        this.dialog.dismiss();
        Toast.makeText(this.activity, (CharSequence)"Erro ao baixar atualiza\u00E7\u00E3o. Tente novamente mais tarde.", 1).show();
        if (this.finishOnError) {
            this.activity.finishAffinity();
        }
        return y5.p_2.a;
    }
}
