/*
 * Runnable that leaves the splash screen: kind 0 opens LoginActivity and any other kind opens
 * MainActivity. Both branches set the same intent flags, start the target and then finish the
 * splash activity.
 */
package app.startup;

import android.content.Intent;

import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.activities.SplashActivity;

public final class SplashNavigationTask implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.activity;
        switch (this.kind) {
            case 0:
                int flag = SplashActivity.DEFAULT_FLAG;
                Intent loginIntent = new Intent(splashActivity, LoginActivity.class);
                loginIntent.setFlags(268468224);
                splashActivity.startActivity(loginIntent);
                // finish is called after startActivity, so the next screen is launched before the
                // splash closes.
                splashActivity.finish();
                return;
            default:
                int flag2 = SplashActivity.DEFAULT_FLAG;
                Intent mainIntent = new Intent(splashActivity, MainActivity.class);
                mainIntent.setFlags(268468224);
                splashActivity.startActivity(mainIntent);
                splashActivity.finish();
                return;
        }
    }
}
