package app.channels;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Suspend block that returns the result of the fragment's pager. */
public final class FlowCollectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SeriesBrowseFragment fragment;

   public FlowCollectLambda(SeriesBrowseFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      CoroutineScope scope = (CoroutineScope)value;
      // Every invocation builds a fresh instance through create, so no instance is reused across runs.
      return ((FlowCollectLambda)create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation<?> completion) {
      return new FlowCollectLambda(this.fragment, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The incoming result goes through throwOnFailure before pager.nextChunk(). With no label
      // state, the body runs straight through on each call.
      ResultKt.throwOnFailure(result);
      return this.fragment.pager.nextChunk();
   }
}
