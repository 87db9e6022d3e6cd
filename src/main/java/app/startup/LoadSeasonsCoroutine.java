/*
 * Runs once per create/invoke pair with no suspension point, building the season list from the
 * activity's seriesInfo. The keys of the episode map are sorted. The map, the sorted keys and an
 * adapter over them are then stored on the activity, and the adapter's callback looks each picked
 * key up in that same map. rvTemporadas gets a layout manager and the adapter, the first sorted
 * season's episodes are shown, and a SeasonsRefreshRunnable is queued on the list.
 */
package app.startup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetec.app.activities.SeriesSeasonsActivity;
import com.cydetec.app.models.Episode;
import com.cydetec.app.models.SeriesInfo;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.channels.ui.ScrollableChannelList;
import app.common.EpisodeOrderComparator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Fills the seasons list from the loaded series info and shows the episodes
// of the first season.
public final class LoadSeasonsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SeriesSeasonsActivity activity;

    public LoadSeasonsCoroutine(SeriesSeasonsActivity seriesSeasonsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = seriesSeasonsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSeasonsCoroutine) this.create(obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoadSeasonsCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SeriesSeasonsActivity seriesSeasonsActivity = activity;
        SeriesInfo seriesInfo = seriesSeasonsActivity.seriesInfo;
        if (seriesInfo != null) {
            Map<String, List<Episode>> map = seriesInfo.getEpisodes();
            // A null or empty map returns without touching the activity, so earlier season state
            // and adapters stay in place.
            if (map == null || map.isEmpty()) {
                return Unit.INSTANCE;
            }
            // sortedWith returns a new list and leaves the map's own key order as it is.
            List seasonKeys = CollectionsKt.sortedWith(map.keySet(), new EpisodeOrderComparator(4));
            seriesSeasonsActivity.episodesBySeason = map;
            seriesSeasonsActivity.seasonKeys = seasonKeys;
            // SeasonSelectionCallback kind 0 turns a picked season key into its episode list
            // through the same map stored just above.
            seriesSeasonsActivity.seasonAdapter = new ScrollableChannelList(seasonKeys, new SeasonSelectionCallback(map, 0, seriesSeasonsActivity));
            RecyclerView recyclerView = seriesSeasonsActivity.rvTemporadas;
            // Each read of rvTemporadas repeats the lateinit check, which throws if the view was
            // never bound.
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTemporadas");
                recyclerView = null;
            }
            // A LinearLayoutManager built from a context alone lays items out as a vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(seriesSeasonsActivity));
            RecyclerView recyclerView2 = seriesSeasonsActivity.rvTemporadas;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTemporadas");
                recyclerView2 = null;
            }
            recyclerView2.setAdapter(seriesSeasonsActivity.seasonAdapter);
            RecyclerView recyclerView3 = seriesSeasonsActivity.rvTemporadas;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTemporadas");
                recyclerView3 = null;
            }
            recyclerView3.setFocusable(false);
            if (!seasonKeys.isEmpty()) {
                // The first key after sorting decides which season's episodes open first.
                seriesSeasonsActivity.showEpisodes(map.get(CollectionsKt.first(seasonKeys)));
            }
            RecyclerView recyclerView4 = seriesSeasonsActivity.rvTemporadas;
            if (recyclerView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTemporadas");
                recyclerView4 = null;
            }
            // post() queues the refresh on the view's message queue, so it runs after the adapter
            // was set here.
            recyclerView4.post(new SeasonsRefreshRunnable(activity, 1));
            return Unit.INSTANCE;
        }
        return null;
    }
}
