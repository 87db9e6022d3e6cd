package app.catalog;

import androidx.appcompat.app.AppCompatActivity;

import app.playback.PlayerRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressSeekLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long positionMs;
    public final PlayerRepository repository;
    public final AppCompatActivity activity;

    public ProgressSeekLambda(PlayerRepository PlayerRepository, AppCompatActivity activity, long j, Continuation continuation) {
        super(2, continuation);
        this.repository = PlayerRepository;
        this.activity = activity;
        this.positionMs = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call runs on a fresh copy built by create, so the captured arguments belong to that run
        // alone. The body finishes without suspending.
        ProgressSeekLambda lambda = (ProgressSeekLambda) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressSeekLambda(this.repository, this.activity, this.positionMs, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // This always seeks at index 0 with the final flag true. SeekLambda passes its stored
        // position and false instead.
        this.repository.seekToPosition(this.activity, 0, this.positionMs, true);
        return Unit.INSTANCE;
    }
}
