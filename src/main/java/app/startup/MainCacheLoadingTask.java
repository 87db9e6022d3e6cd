/*
 * Coroutine body that asks MainActivity to refresh its content and then logs a debug line saying
 * data is being loaded from the server because the live cache is incomplete. create copies only
 * the activity reference, and invoke hands back whatever invokeSuspend returns.
 */
package app.startup;

import android.util.Log;
import com.cydetec.app.activities.MainActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MainCacheLoadingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainCacheLoadingTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainCacheLoadingTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainCacheLoadingTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List sectionTags = MainActivity.sectionTags;
        // Refresh is started with false before logging. invokeSuspend returns the boxed Log.d
        // result instead of unit, and invoke passes it through.
        this.activity.refreshContent(false);
        // Log.d returns the number of bytes written, so the caller receives that count wrapped in
        // an Integer.
        return new Integer(Log.d("MainActivity", "Carregando dados do servidor (cache live incompleto)..."));
    }
}
