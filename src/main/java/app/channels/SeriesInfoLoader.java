/*
 * Coroutine body that fills a SeriesDetailFragment from its already loaded series info. It sets
 * the name and plot text views, flattens every season's episode list into one list, sorts it with
 * EpisodeOrderComparator and stores it as the fragment's items. It then refreshes the
 * continue-watching state and posts a follow-up action on the content view 100 ms later. When the
 * fragment has no series info, it changes nothing and returns null instead of Unit.
 */
package app.channels;

import android.view.View;
import android.widget.TextView;

import com.cydetec.app.models.SeriesInfo;

import java.util.ArrayList;
import java.util.List;

import sorting.EpisodeOrderComparator;
import tasks.ActionRunnable;
import results.ResultsKt;
import intrinsics.Intrinsics;
import coroutines.Continuation;
import lambdas.SuspendLambda;
import functions.Function2;
import async.CoroutineScope;
import base.Unit;
import collections.CollectionUtils;

public final class SeriesInfoLoader extends SuspendLambda implements Function2 {
    public final SeriesDetailFragment owner;

    public SeriesInfoLoader(SeriesDetailFragment seriesDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = seriesDetailFragment;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SeriesInfoLoader) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Continuation continuation, Object obj) {
        return new SeriesInfoLoader(this.owner, continuation);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultsKt.throwOnFailure(obj);
        SeriesDetailFragment seriesDetailFragment = this.owner;
        SeriesInfo seriesInfo = seriesDetailFragment.seriesInfo;
        if (seriesInfo != null) {
            TextView textView = seriesDetailFragment.nameText;
            // Both text views are late-initialized; an unset one throws
            // UninitializedPropertyAccessException before the episode list is built.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtName");
                throw null;
            }
            textView.setText(seriesInfo.getInfo().getName());
            TextView textView2 = seriesDetailFragment.plotText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtPlot");
                throw null;
            }
            textView2.setText(seriesInfo.getInfo().getPlot());
            ArrayList arrayList = new ArrayList();
            // Episodes are gathered from each map value in the map's iteration order and the sort
            // below sets the final order, so seasons holding 2 and 3 episodes give one list of 5.
            for (List list : seriesInfo.getEpisodes().values()) {
                arrayList.addAll(list);
            }

            seriesDetailFragment.items = CollectionUtils.sortedWith(arrayList, new EpisodeOrderComparator(6));
            seriesDetailFragment.updateContinueWatching();
            View view = seriesDetailFragment.contentView;
            // A missing content view skips only the delayed action; items and the text views are
            // already updated.
            if (view != null) {
                view.postDelayed(new ActionRunnable(seriesDetailFragment, 13), 100L);
            }
            return Unit.INSTANCE;
        }
        return null;
    }
}
