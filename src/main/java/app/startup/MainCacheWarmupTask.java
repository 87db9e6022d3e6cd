/*
 * Coroutine body that reloads MainActivity's alert view model, refreshes the header and then logs
 * that the TV cache is warm and that VOD and series data will be prepared in the background.
 * create copies only the activity reference, and invoke returns invokeSuspend's result directly.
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

public final class MainCacheWarmupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainCacheWarmupTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainCacheWarmupTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainCacheWarmupTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List sectionTags = MainActivity.sectionTags;
        MainActivity mainActivity = this.activity;
        // The live categories are rebuilt from the cache before the header refresh. invokeSuspend
        // returns the boxed Log.d result rather than unit.
        mainActivity.getAlertViewModel().reload();
        mainActivity.updateHeaderInfo();
        // As in MainCacheLoadingTask, the caller receives the byte count from Log.d wrapped in an
        // Integer, not Unit, so it must not cast the result to Unit.
        return new Integer(Log.d("MainActivity", "Cache TV aquecido; a preparar VOD/séries em background."));
    }
}
