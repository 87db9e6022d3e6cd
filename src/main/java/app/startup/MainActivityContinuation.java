package app.startup;

import com.cydetec.app.activities.MainActivity;

// Suspended state of MainActivity.checkAlertStatus.
public final class MainActivityContinuation extends E5.c_2 {

    public long timeout;
    public final MainActivity activity;
    public Object result;
    public int flags;
    public k7.a_2 job;
    public Object savedObject;

    public MainActivityContinuation(MainActivity mainActivity, E5.c_2 continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The sign bit marks that checkAlertStatus is being resumed with result, not called fresh.
        // The other fields hold the state saved across the suspension.
        this.flags |= Integer.MIN_VALUE;
        return MainActivity.checkAlertStatus(activity, this);
    }
}
