/*
 * Fills a movie's plot, genre-and-date and duration text views from a VodInfoResponse, with a
 * Portuguese fallback for each missing part. j makes a fresh copy through o, which also stores the
 * scope argument on that copy, and then runs q on it at once, returning the shared unit value. A
 * null response fills all three views with fixed unavailable texts.
 */
package app.channels;

import android.widget.TextView;

import com.cydetec.app.models.VodInfo;
import com.cydetec.app.models.VodInfoResponse;
import com.cydetec.app.models.VodMovieData;

import java.util.Arrays;

public final class VodInfoBinder2 extends E5.i_2 implements L5.n_2 {
    public Object scope;
    public final VodInfoResponse response;
    public final TextView plotView;
    public final TextView genreView;
    public final KidsFragment owner;
    public final TextView durationView;

    public VodInfoBinder2(VodInfoResponse vodInfoResponse, TextView textView, TextView textView2, KidsFragment kidsFragment, TextView textView3, C5.d continuation) {
        super(2, continuation);
        this.response = vodInfoResponse;
        this.plotView = textView;
        this.genreView = textView2;
        this.owner = kidsFragment;
        this.durationView = textView3;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        c7.B_2 coroutineScope = (c7.B_2) obj;
        // q runs on the new copy built by o, which carries the same response and views.
        VodInfoBinder2 vodInfoBinder2 = (VodInfoBinder2) o((C5.d) obj2, coroutineScope);
        y5.p_2 unit = y5.p_2.a;
        vodInfoBinder2.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        VodInfoBinder2 vodInfoBinder2 = new VodInfoBinder2(this.response, this.plotView, this.genreView, this.owner, this.durationView, continuation);
        vodInfoBinder2.scope = obj;
        return vodInfoBinder2;
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        TextView textView = this.durationView;
        TextView textView2 = this.genreView;
        TextView textView3 = this.plotView;
        String str = "Duração não disponível";
        String str2 = "Sinopse não disponível.";
        VodInfoResponse vodInfoResponse = this.response;
        if (vodInfoResponse != null) {
            VodInfo info = vodInfoResponse.getInfo();
            String str3 = null;
            // The plot takes priority over the description; if both are null, the default synopsis
            // text stays.
            String plot = info != null ? info.getPlot() : null;
            if (plot != null) {
                str2 = plot;
            } else {
                VodInfo info2 = vodInfoResponse.getInfo();
                String description = info2 != null ? info2.getDescription() : null;
                if (description != null) {
                    str2 = description;
                }
            }
            textView3.setText(str2);
            VodInfo info3 = vodInfoResponse.getInfo();
            String genre = info3 != null ? info3.getGenre() : null;
            if (genre == null) {
                genre = "Gênero desconhecido";
            }
            VodInfo info4 = vodInfoResponse.getInfo();
            // The date falls back from releaseDate to releaseDateAlt and then to the movie data's
            // year. Failing all three, it becomes an empty string, which is shown as N/A.
            String releaseDate = info4 != null ? info4.getReleaseDate() : null;
            if (releaseDate == null) {
                VodInfo info5 = vodInfoResponse.getInfo();
                releaseDate = info5 != null ? info5.getReleaseDateAlt() : null;
                if (releaseDate == null) {
                    VodMovieData movieData = vodInfoResponse.getMovieData();
                    releaseDate = movieData != null ? movieData.getYear() : null;
                    if (releaseDate == null) {
                        releaseDate = "";
                    }
                }
            }
            if (releaseDate.length() == 0) {
                releaseDate = "N/A";
            } else if (a7.i_2.X(releaseDate, "-", false)) {
                releaseDate = a7.i_2.r0(4, releaseDate);
            }
            // Example: genre "Drama" with no date source gives "Drama - N/A"; a null genre is
            // shown as "Gênero desconhecido".
            textView2.setText(genre + " - " + releaseDate);
            VodInfo info6 = vodInfoResponse.getInfo();
            String duration = info6 != null ? info6.getDuration() : null;
            // A non-empty duration string is shown as it is. Otherwise the seconds value is
            // formatted, and failing that the episode run time in minutes.
            if (duration == null || duration.length() == 0) {
                VodInfo info7 = vodInfoResponse.getInfo();
                Long durationSecs = info7 != null ? info7.getDurationSecs() : null;
                if (durationSecs != null) {
                    long longValue = vodInfoResponse.getInfo().getDurationSecs();
                    // Example: 5430 seconds gives 01:30:30, since 5430/3600 = 1, 1830/60 = 30 and
                    // 5430 % 60 = 30.
                    str3 = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(longValue / 3600), Long.valueOf((longValue % 3600) / 60), Long.valueOf(longValue % 60)}, 3));
                } else {
                    VodInfo info8 = vodInfoResponse.getInfo();
                    Integer episodeRunTime = info8 != null ? info8.getEpisodeRunTime() : null;
                    if (episodeRunTime != null) {
                        int intValue = vodInfoResponse.getInfo().getEpisodeRunTime();
                        // The run time is read as minutes, so the seconds part is always 00.
                        // Example: 95 gives 01:35:00.
                        str3 = String.format("%02d:%02d:00", Arrays.copyOf(new Object[]{Integer.valueOf(intValue / 60), Integer.valueOf(intValue % 60)}, 2));
                    }
                }
            } else {
                VodInfo info9 = vodInfoResponse.getInfo();
                if (info9 != null) {
                    str3 = info9.getDuration();
                }
            }
            // When no duration source exists, str keeps "Duração não disponível" without the
            // prefix.
            if (str3 != null) {
                str = "Duração: ".concat(str3);
            }
            textView.setText(str);
        } else {
            textView3.setText("Sinopse não disponível.");
            textView2.setText("Informações não disponíveis");
            textView.setText("Duração não disponível");
        }
        return y5.p_2.a;
    }
}
