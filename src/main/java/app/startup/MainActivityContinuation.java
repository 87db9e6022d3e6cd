/*
 * Holds the state of one suspended checkAlertStatus call. invokeSuspend stores the resumed value
 * in result, sets the top bit of flags and calls checkAlertStatus again with this same object. The
 * object's remaining fields keep that call's values between suspensions.
 */
package app.startup;

import com.cydetec.app.activities.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Suspended state of MainActivity.checkAlertStatus.
public final class MainActivityContinuation extends ContinuationImpl {

    public long timeout;
    public final MainActivity activity;
    public Object result;
    public int flags;
    public Mutex job;
    public Object savedObject;

    public MainActivityContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return activity.checkAlertStatus(activity, this);
    }
}
