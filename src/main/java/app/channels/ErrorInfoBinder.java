package app.channels;

import android.widget.TextView;

/**
 * Sets the three info views to fixed error texts; nothing from the failure itself is shown.
 */
public final class ErrorInfoBinder extends E5.i_2 implements L5.n_2 {
    public final TextView plotView;
    public final TextView genreView;
    public final TextView durationView;

    public ErrorInfoBinder(TextView textView, TextView textView2, TextView textView3, C5.d continuation) {
        super(2, continuation);
        this.plotView = textView;
        this.genreView = textView2;
        this.durationView = textView3;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        c7.B_2 coroutineScope = (c7.B_2) obj;
        ErrorInfoBinder errorInfoBinder = (ErrorInfoBinder) o((C5.d) obj2, coroutineScope);
        y5.p_2 unit = y5.p_2.a;
        errorInfoBinder.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        // The scope argument is dropped, since a run needs only the three views.
        return new ErrorInfoBinder(this.plotView, this.genreView, this.durationView, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        this.plotView.setText("Sinopse não disponível.");
        this.genreView.setText("Erro ao carregar informações");
        this.durationView.setText("Erro ao carregar duração");
        return y5.p_2.a;
    }
}
