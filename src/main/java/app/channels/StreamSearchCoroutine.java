/*
 * Filters the VOD fragment's visibleStreams by its searchQuery inside a coroutine and returns the
 * hits in their original order. Both fragment fields are read when the body runs. A stream matches
 * when the trimmed, lower-cased query occurs in its lower-cased name, taken through nameOrEmpty,
 * or in the decimal text of its stream id.
 */
package app.channels;

import com.cydetec.app.models.VodStream;
import com.cydetec.app.models.VodStreamKt;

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

public final class StreamSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodCatalogFragment fragment;

    public StreamSearchCoroutine(VodCatalogFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((StreamSearchCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new StreamSearchCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List streams = this.fragment.visibleStreams;
        String query = this.fragment.searchQuery;
        Intrinsics.checkNotNullParameter(streams, "streams");
        Intrinsics.checkNotNullParameter(query, "query");
        // Trimming happens before lowering. The query and each name both use Locale.getDefault(),
        // so case folding follows the device locale.
        String trimmed = StringsKt.trim(query).toString();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String needle = trimmed.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(needle, "toLowerCase(...)");
        // An empty needle returns the same streams list object rather than a filtered copy, so the
        // caller gets every visible stream.
        if (needle.length() == 0) {
            return streams;
        }
        Iterable iterable = streams;
        ArrayList matches = new ArrayList();
        for (Object item : iterable) {
            VodStream stream = (VodStream) item;
            String name = VodStreamKt.nameOrEmpty(stream);
            Locale itemLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(itemLocale, "getDefault(...)");
            String lowerName = name.toLowerCase(itemLocale);
            Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
            // Either match is enough: the query "50" keeps stream id 1502 whatever its name, and a
            // stream with neither match is left out.
            if (!StringsKt.contains(lowerName, needle, false) && !StringsKt.contains(String.valueOf(stream.getStreamId()), needle, false)) {
                continue;
            }
            matches.add(item);
        }
        return matches;
    }
}
