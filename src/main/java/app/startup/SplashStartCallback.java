package app.startup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.cydetec.app.activities.SplashActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Receives a string and starts dnsValidateJob on the splash's lifecycle scope. The constructor
 * order (saved DNS, username, password) differs from the job's argument order, so keep each value
 * in its slot.
 */
public final class SplashStartCallback implements Function1 {
    public final SplashActivity activity;
    public final String password;
    public final String username;
    public final String savedDns;

    public SplashStartCallback(SplashActivity splashActivity, String savedDns, String username, String password) {
        this.activity = splashActivity;
        this.savedDns = savedDns;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        SplashActivity splashActivity = this.activity;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(splashActivity);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> DnsValidateJobKt.dnsValidateJob(str, this.savedDns, splashActivity, this.username, this.password, continuation));
        return Unit.INSTANCE;
    }
}
