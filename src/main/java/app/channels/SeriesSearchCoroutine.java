/*
 * Filters the series fragment's filteredSeries by its current searchQuery inside a coroutine and
 * returns the matching series in their original order. Both values are read from the fragment when
 * the body runs, not when the coroutine is created, so a query changed before start is the one
 * used. A series matches when the lowered query occurs in its lowered name or in the decimal text
 * of its series id.
 */
package app.channels;

import com.cydetec.app.models.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class SeriesSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesBrowseFragment fragment;

    public SeriesSearchCoroutine(SeriesBrowseFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SeriesSearchCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new SeriesSearchCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List seriesList = this.fragment.filteredSeries;
        String query = this.fragment.searchQuery;
        Intrinsics.checkNotNullParameter(seriesList, "series");
        Intrinsics.checkNotNullParameter(query, "query");
        // The query is trimmed, then lowered with the default locale. The names below use the same
        // locale, so case folding agrees on both sides; for example, "  Lost " becomes "lost".
        String trimmed = StringsKt.trim(query).toString();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String needle = trimmed.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(needle, "toLowerCase(...)");
        // An empty or all-whitespace query returns the input list itself rather than a filtered
        // copy.
        if (needle.length() == 0) {
            return seriesList;
        }
        Iterable iterable = seriesList;
        ArrayList matches = new ArrayList();
        for (Object item : iterable) {
            Series series = (Series) item;
            String name = series.getName();
            Locale itemLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(itemLocale, "getDefault(...)");
            String lowerName = name.toLowerCase(itemLocale);
            Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
            // Either test is enough. The id test lets a query like "12" find series 1234 even when
            // its name lacks those digits; a series failing both is skipped.
            if (!StringsKt.contains(lowerName, needle, false) && !StringsKt.contains(String.valueOf(series.getSeriesId()), needle, false)) {
                continue;
            }
            matches.add(item);
        }
        return matches;
    }
}
