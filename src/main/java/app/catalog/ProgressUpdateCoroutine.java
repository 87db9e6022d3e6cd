package app.catalog;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressUpdateCoroutine extends E5.i_2 implements L5.n_2 {
    public final ProgressBar progressBar;
    public final int progress;
    public final TextView progressText;

    public ProgressUpdateCoroutine(final ProgressBar progressBar, final int progress, final TextView textView, final C5.d continuation) {
        super(2, continuation);
        this.progressBar = progressBar;
        this.progress = progress;
        this.progressText = textView;
    }

    @Override
    public final Object j(final Object p1, final Object p2) {
        final c7.B_2 scope = (c7.B_2) p1;
        final ProgressUpdateCoroutine result = (ProgressUpdateCoroutine) this.o((C5.d) p2, scope);
        final y5.p_2 instance = y5.p_2.a;
        result.q(instance);
        return instance;
    }

    @Override
    public final C5.d o(final C5.d continuation, final Object o) {
        return new ProgressUpdateCoroutine(this.progressBar, this.progress, this.progressText, continuation);
    }

    @Override
    public final Object q(final Object o) {
        H4.u0_2.H(o);
        this.progressBar.setProgress(this.progress);
        final TextView progressText = this.progressText;
        final StringBuilder append = new StringBuilder().append(this.progress);
        append.append('%');
        progressText.setText((CharSequence)append.toString());
        return y5.p_2.a;
    }
}
