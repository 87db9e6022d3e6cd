package app.startup;

import app.catalog.AppHelpers;
import com.cydetec.app.activities.SeriesSeasonsActivity;

/**
 * Shows a fixed connection-error toast for episodes. o builds a fresh instance for each
 * continuation, keeping the same activity, and j runs that copy rather than this one.
 */
public final class SeriesEpisodesErrorTask extends E5.i_2 implements L5.n_2 {
    public final SeriesSeasonsActivity activity;

    public SeriesEpisodesErrorTask(SeriesSeasonsActivity seriesSeasonsActivity, C5.d continuation) {
        super(2, continuation);
        this.activity = seriesSeasonsActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        SeriesEpisodesErrorTask seriesEpisodesErrorTask = (SeriesEpisodesErrorTask) o((C5.d) obj2, (c7.B_2) obj);
        y5.p_2 unit = y5.p_2.a;
        seriesEpisodesErrorTask.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new SeriesEpisodesErrorTask(this.activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        AppHelpers.makeToast(this.activity, "Erro de conexão ao carregar episódios", 0).d0();
        return y5.p_2.a;
    }
}
