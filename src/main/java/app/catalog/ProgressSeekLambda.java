/*
 * A coroutine block that calls PlayerRepository.seekToPosition with the stored activity, position
 * 0, positionMs and true. invoke uses o to build a fresh copy bound to the given continuation,
 * then runs that copy's body at once and returns Unit. The body never suspends, so the seek is
 * done before invoke returns.
 */
package app.catalog;

import app.playback.PlayerRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressSeekLambda extends E5.i_2 implements Function2 {
    public final long positionMs;
    public final PlayerRepository repository;
    public final f.j_2 activity;

    public ProgressSeekLambda(PlayerRepository PlayerRepository, f.j_2 activity, long j, Continuation continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.repository = PlayerRepository;
        this.activity = activity;
        this.positionMs = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The coroutine scope is passed to o but not stored, so the copy depends only on the
        // repository, activity and position.
        ProgressSeekLambda lambda = (ProgressSeekLambda) o((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation o(Continuation continuation, Object obj) {
        return new ProgressSeekLambda(this.repository, this.activity, this.positionMs, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.u0_2.H(obj);
        // Unlike SeekLambda, this passes 0 for the position and true for the last flag.
        this.repository.seekToPosition(this.activity, 0, this.positionMs, true);
        return Unit.INSTANCE;
    }
}
