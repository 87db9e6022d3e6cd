/*
 * Coroutine body that brings MainActivity back to its hub when another fragment is showing, then
 * hands the alert response to a MainActivityTask2 posted on the root view. The Runnable runs later
 * from the view's message queue, after this body has returned. create keeps the stamp, activity
 * and response, and invoke returns invokeSuspend's own result rather than Unit.
 */
package app.startup;

import app.channels.HomeFragment;
import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.databinding.ActivityMainBinding;
import com.cydetec.app.network.AlertaStatusResponse;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class MainAlertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final AlertaStatusResponse response;
    public final long stamp;

    public MainAlertCoroutine(long j, Continuation continuation, MainActivity mainActivity, AlertaStatusResponse alertaStatusResponse) {
        super(2, continuation);
        this.activity = mainActivity;
        this.response = alertaStatusResponse;
        this.stamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainAlertCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AlertaStatusResponse response = this.response;
        return new MainAlertCoroutine(this.stamp, continuation, this.activity, response);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List sectionTags = MainActivity.sectionTags;
        MainActivity mainActivity = this.activity;
        // showHub(false) is called only when the current fragment is not a HomeFragment; on the
        // home screen nothing changes before the post.
        if (!(mainActivity.getCurrentFragment() instanceof HomeFragment)) {
            mainActivity.showHub(false);
        }
        ActivityMainBinding binding = mainActivity.viewBinding;
        if (binding != null) {
            // Returns the Boolean from View.post, which is true when the Runnable was queued. Kind
            // 0 selects the alert branch of MainActivityTask2.
            return binding.getRoot().post(new MainActivityTask2(this.response, mainActivity, this.stamp, 0));
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
