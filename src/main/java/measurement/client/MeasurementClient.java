/*
 * Turns the callback-based platform MeasurementManager into suspend functions. Each working method
 * builds a CancellableContinuationImpl on the caller's intercepted continuation. It hands the
 * platform an OutcomeReceiverAdapter that completes that continuation, then returns getResult,
 * which is COROUTINE_SUSPENDED until the outcome arrives. The callbacks go through ModeExecutor in
 * mode 0, so they run on whatever thread the platform delivers them on.
 */
package measurement.client;

import measurementapi.MeasurementApiCalls;

import jvm.Intrinsics;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import coroutines.CancellableContinuationImpl;

import core.Unit;

import continuations.Continuation;

import suspension.CoroutineSingletons;

import helpers.ListUtils;

import receivers.OutcomeReceiverAdapter;

// Suspending wrappers around the platform MeasurementManager.
public final class MeasurementClient {
    public final MeasurementManager measurementManager;

    public MeasurementClient(Context context) {
        // The context must be non-null, and getSystemService returning null when the service is
        // unavailable makes the following check throw.
        Intrinsics.checkNotNullParameter(context, "context");

        Object systemService = context.getSystemService(MeasurementManager.class);
        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…:class.java\n            )");
        android.adservices.measurement.MeasurementManager measurementManager = (android.adservices.measurement.MeasurementManager) systemService;
        this.measurementManager = measurementManager;
    }

    public Object registerWebSource(WebSourceRequest request, Continuation<? super Unit> continuation) {

        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, ListUtils.intercepted(continuation));
        cancellable.initCancellability();
        MeasurementApiCalls.registerWebSource();
        throw null;
    }

    public Object getApiStatus(Continuation<? super Integer> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, ListUtils.intercepted(continuation));
        // initCancellability ties this wait to the caller's job, so cancelling the caller also
        // cancels the wait.
        cancellable.initCancellability();
        this.measurementManager.getMeasurementApiStatus(new ModeExecutor(0), new OutcomeReceiverAdapter(cancellable));
        // Gives the status integer if the callback has already completed the continuation, and
        // otherwise the suspension marker.
        return cancellable.getResult();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, ListUtils.intercepted(continuation));
        cancellable.initCancellability();
        this.measurementManager.registerSource(uri, inputEvent, new ModeExecutor(0), new OutcomeReceiverAdapter(cancellable));
        Object result = cancellable.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Returning the marker suspends the caller; any other result means the registration has
        // already finished, and Unit is returned in its place.
        if (result == coroutineSingletons) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, ListUtils.intercepted(continuation));
        cancellable.initCancellability();
        this.measurementManager.registerTrigger(uri, new ModeExecutor(0), new OutcomeReceiverAdapter(cancellable));
        // Same suspend-or-Unit handling as in registerSource.
        Object result = cancellable.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == coroutineSingletons) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object registerWebTrigger(WebTriggerRequest request, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, ListUtils.intercepted(continuation));
        cancellable.initCancellability();
        MeasurementApiCalls.registerWebTrigger();
        throw null;
    }

    public Object deleteRegistrations(DeletionRequest request, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, ListUtils.intercepted(continuation));
        cancellable.initCancellability();
        MeasurementApiCalls.deleteRegistrations();
        throw null;
    }
}
