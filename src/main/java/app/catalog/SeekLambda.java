package app.catalog;

import androidx.appcompat.app.AppCompatActivity;

import app.playback.PlayerRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that seeks the activity to the stored position and positionMs, with the final
 * flag false.
 */
public final class SeekLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long positionMs;
    public final PlayerRepository repository;
    public final AppCompatActivity activity;
    public final int position;

    public SeekLambda(PlayerRepository PlayerRepository, AppCompatActivity activity, int i, long j, Continuation continuation) {
        super(2, continuation);
        this.repository = PlayerRepository;
        this.activity = activity;
        this.position = i;
        this.positionMs = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // A fresh copy per call keeps the captured arguments to one run. invokeSuspend completes
        // without suspending.
        SeekLambda lambda = (SeekLambda) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeekLambda(this.repository, this.activity, this.position, this.positionMs, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.repository.seekToPosition(this.activity, this.position, this.positionMs, false);
        return Unit.INSTANCE;
    }
}
