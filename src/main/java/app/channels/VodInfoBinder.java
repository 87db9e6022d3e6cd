/*
 * Fills a VOD detail panel's plot, details and duration text views from a VodInfoResponse inside a
 * coroutine, picking a fallback text for each missing field. create stores the value it receives
 * in the scope field, and invoke runs the new instance at once and returns Unit. With a null
 * response all three views get fixed not-available texts. Otherwise each view is filled from a
 * chain of optional fields in priority order.
 */
package app.channels;

import android.widget.TextView;

import com.cydetec.app.models.VodInfoResponse;

import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class VodInfoBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final VodInfoResponse response;
    public final TextView plotView;
    public final TextView detailsView;
    public final VodCatalogFragment fragment;
    public final TextView durationView;

    public VodInfoBinder(VodInfoResponse response, TextView plotView, TextView detailsView, VodCatalogFragment fragment, TextView durationView, Continuation continuation) {
        super(2, continuation);
        this.response = response;
        this.plotView = plotView;
        this.detailsView = detailsView;
        this.fragment = fragment;
        this.durationView = durationView;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        VodInfoBinder binder = (VodInfoBinder) create(coroutineScope, (Continuation) continuation);
        binder.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        VodInfoBinder binder = new VodInfoBinder(this.response, this.plotView, this.detailsView, this.fragment, this.durationView, continuation);
        binder.scope = value;
        return binder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        TextView textView = this.durationView;
        TextView textView2 = this.detailsView;
        TextView textView3 = this.plotView;
        VodInfoResponse info = this.response;
        if (info != null) {
            String plot = null;
            // Plot priority is info.plot, then info.description, then a fixed placeholder. A null
            // info object goes straight to the placeholder.
            if (info.getInfo() == null || (plot = info.getInfo().getPlot()) == null) {
                String string = "Sinopse não disponível.";
                if (info.getInfo() != null) {
                    plot = info.getInfo().getDescription();
                }
                if (plot != null) {
                    string = plot;
                }
                plot = string;
            }
            textView3.setText(plot);
            String genre = info.getInfo() != null ? info.getInfo().getGenre() : null;
            if (genre == null) {
                genre = "Gênero desconhecido";
            }
            // Release text priority is releaseDate, then releaseDateAlt, then movieData.year, else
            // empty, which is later shown as N/A.
            String releaseDate = info.getInfo() != null ? info.getInfo().getReleaseDate() : null;
            if (releaseDate == null
                    && (releaseDate = info.getInfo() != null ? info.getInfo().getReleaseDateAlt() : null) == null
                    && (releaseDate = info.getMovieData() != null ? info.getMovieData().getYear() : null) == null) {
                releaseDate = "";
            }
            if (releaseDate.length() == 0) {
                releaseDate = "N/A";
            } else if (StringsKt.contains(releaseDate, "-", false)) {
                releaseDate = StringsKt.take(releaseDate, 4);
            }
            // Details read "genre - date", for example "Drama - 2019", or the unknown-genre text
            // followed by " - N/A" when neither is known.
            textView2.setText(genre + " - " + releaseDate);
            String duration = info.getInfo() != null ? info.getInfo().getDuration() : null;
            // A non-empty duration string is shown as given. Only a null or empty one falls back
            // to the numeric fields below.
            if (duration == null || duration.length() == 0) {
                Long durationSecs = info.getInfo() != null ? info.getInfo().getDurationSecs() : null;
                String formatted = null;
                if (durationSecs != null) {
                    long totalSeconds = info.getInfo().getDurationSecs();
                    // Seconds are split into h:m:s. For example, 5025 gives 1 hour, remainder
                    // 1425, 23 minutes and 5025 % 60 = 45 seconds, shown as 01:23:45; hours are
                    // not capped at 24.
                    long hours = totalSeconds / ((long) 3600);
                    long remainder = totalSeconds % ((long) 3600);
                    long minutes = remainder / ((long) 60);
                    long seconds = totalSeconds % ((long) 60);
                    formatted = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
                } else if (info.getInfo() != null && info.getInfo().getEpisodeRunTime() != null) {
                    int runTime = info.getInfo().getEpisodeRunTime().intValue();
                    int hours = runTime / 60;
                    int minutes = runTime % 60;
                    formatted = String.format("%02d:%02d:00", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes)}, 2));
                }
                // When neither numeric source is present, formatted stays null and the view shows
                // the not-available text instead of a prefixed value.
                textView.setText(formatted == null ? "Duração não disponível" : "Duração: " + formatted);
            } else {
                textView.setText("Duração: " + info.getInfo().getDuration());
            }
        } else {
            textView3.setText("Sinopse não disponível.");
            textView2.setText("Informações não disponíveis");
            textView.setText("Duração não disponível");
        }
        return Unit.INSTANCE;
    }
}
