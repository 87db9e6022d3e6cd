/*
 * Pushes one download progress value to the UI. It sets the ProgressBar to progress and the
 * TextView to that number followed by a percent sign, so 42 becomes "42%". invoke builds a copy
 * bound to the continuation and runs this body at once.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgressBar progressBar;
    public final int progress;
    public final TextView progressText;

    public ProgressUpdateCoroutine(final ProgressBar progressBar, final int progress, final TextView textView, final Continuation continuation) {
        super(2, continuation);
        this.progressBar = progressBar;
        this.progress = progress;
        this.progressText = textView;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final CoroutineScope scope = (CoroutineScope) p1;
        // The result is always Unit because the body never suspends.
        final ProgressUpdateCoroutine result = (ProgressUpdateCoroutine) this.create(scope, (Continuation) p2);
        final Unit instance = Unit.INSTANCE;
        result.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ProgressUpdateCoroutine(this.progressBar, this.progress, this.progressText, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // No range check happens here; the text shows the raw value even when the bar cannot.
        this.progressBar.setProgress(this.progress);
        final TextView progressText = this.progressText;
        final StringBuilder append = new StringBuilder().append(this.progress);
        append.append('%');
        progressText.setText((CharSequence)append.toString());
        return Unit.INSTANCE;
    }
}
