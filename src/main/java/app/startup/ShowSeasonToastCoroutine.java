package app.startup;

import com.cydetec.app.activities.SeriesSeasonsActivity;

import kotlin.Unit;

import app.catalog.AppHelpers;

// Shows a toast with the message taken from a failed response's body.
public final class ShowSeasonToastCoroutine extends E5.i_2 implements L5.n_2 {

    public final I7.T_2 session;
    public final SeriesSeasonsActivity activity;

    public ShowSeasonToastCoroutine(I7.T_2 response, SeriesSeasonsActivity seriesSeasonsActivity, C5.d continuation) {
        super(2, continuation);
        this.session = response;
        this.activity = seriesSeasonsActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((ShowSeasonToastCoroutine) this.o((C5.d) obj2, (c7.B_2) obj))
                .q(Unit.INSTANCE);
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new ShowSeasonToastCoroutine(session, activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        m7.D_2 responseBody = session.c;
        // A missing body passes null, and the message text is then left to getMessageOrFallback.
        String string = responseBody != null ? responseBody.j() : null;
        // Duration 1 is Toast.LENGTH_LONG.
        AppHelpers.makeToast(activity, AppHelpers.getMessageOrFallback(activity, string), 1).show();
        return Unit.INSTANCE;
    }
}
