/*
 * A coroutine block that calls PlayerRepository.seekToPosition with the stored activity, position,
 * positionMs and false. invoke uses o to build a fresh copy bound to the given continuation, runs
 * its body at once and returns Unit. The body does not suspend, so the seek is done by the time
 * invoke returns.
 */
package app.catalog;

import app.playback.PlayerRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SeekLambda extends E5.i_2 implements Function2 {
    public final long positionMs;
    public final PlayerRepository repository;
    public final f.j_2 activity;
    public final int position;

    public SeekLambda(PlayerRepository PlayerRepository, f.j_2 activity, int i, long j, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.repository = PlayerRepository;
        this.activity = activity;
        this.position = i;
        this.positionMs = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The scope passed to o is dropped, so each copy carries only the repository, activity,
        // position and positionMs.
        SeekLambda lambda = (SeekLambda) o((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation o(Continuation continuation, Object obj) {
        return new SeekLambda(this.repository, this.activity, this.position, this.positionMs, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.u0_2.H(obj);
        // Passes the caller's position and false, where ProgressSeekLambda passes 0 and true.
        this.repository.seekToPosition(this.activity, this.position, this.positionMs, false);
        return Unit.INSTANCE;
    }
}
