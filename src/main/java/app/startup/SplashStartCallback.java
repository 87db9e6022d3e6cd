package app.startup;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.cydetec.app.activities.SplashActivity;

/**
 * Receives a string and starts DnsValidateJob on the splash's lifecycle scope. The constructor
 * order (loaded, failed, retry) differs from the job's argument order, so keep each callback in
 * its slot.
 */
public final class SplashStartCallback implements L5.k_2 {
    public final SplashActivity activity;
    public final M5.u_2 onRetry;
    public final M5.u_2 onFailed;
    public final M5.u_2 onLoaded;

    public SplashStartCallback(SplashActivity splashActivity, M5.u_2 onLoaded, M5.u_2 onFailed, M5.u_2 onRetry) {
        this.activity = splashActivity;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
        this.onRetry = onRetry;
    }

    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        SplashActivity splashActivity = this.activity;
        LifecycleCoroutineScopeImpl scope = androidx.lifecycle.L_2.e(splashActivity);
        c7.D_2.r(scope, null, new DnsValidateJob(str, this.onLoaded, splashActivity, this.onFailed, this.onRetry, null), 3);
        return y5.p_2.a;
    }
}
