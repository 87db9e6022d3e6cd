/*
 * Predicate over pairs whose second element is a numeric timestamp: it keeps a pair when that
 * timestamp is 0 or reaches the stored minimum.
 */
package app.channels;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Accepts pairs whose timestamp is 0 or not below the minimum. */
public final class AddedAfterFilter implements Function1 {
    public final long minTimestamp;

    public AddedAfterFilter(long minTimestamp) {
        this.minTimestamp = minTimestamp;
    }

    @Override
    public final Object invoke(Object value) {
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter(pair, "<destruct>");
        long timestamp = ((Number) pair.getSecond()).longValue();

        // Example with minTimestamp 1000: timestamps 1000 and 1500 pass, 999 fails, and 0 passes
        // whatever the minimum is.
        return timestamp == 0L || timestamp >= this.minTimestamp;
    }
}
