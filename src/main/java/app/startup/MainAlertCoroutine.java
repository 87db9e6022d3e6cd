package app.startup;

import app.channels.HomeFragment;
import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.databinding.ActivityMainBinding;
import com.cydetec.app.network.AlertaStatusResponse;

import java.util.List;

/**
 * Switches to the hub when needed, then hands the alert decision to MainActivityTask2 kind 0 with
 * the same response and stamp.
 */
public final class MainAlertCoroutine extends E5.i_2 implements L5.n_2 {
    public final MainActivity activity;
    public final AlertaStatusResponse response;
    public final long stamp;

    public MainAlertCoroutine(long j, C5.d continuation, MainActivity mainActivity, AlertaStatusResponse alertaStatusResponse) {
        super(2, continuation);
        this.activity = mainActivity;
        this.response = alertaStatusResponse;
        this.stamp = j;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((MainAlertCoroutine) o((C5.d) obj2, (c7.B_2) obj)).q(y5.p_2.a);
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        AlertaStatusResponse response = this.response;
        return new MainAlertCoroutine(this.stamp, continuation, this.activity, response);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        List sectionTags = MainActivity.sectionTags;
        MainActivity mainActivity = this.activity;
        // showHub runs only when the current fragment is not a HomeFragment, so it is not called
        // again while home is shown.
        if (!(mainActivity.getCurrentFragment() instanceof HomeFragment)) {
            mainActivity.showHub(false);
        }
        ActivityMainBinding binding = mainActivity.viewBinding;
        if (binding != null) {
            // Posting defers the alert check until after the hub change has been handled on the UI
            // thread. q returns post's boolean result, not unit.
            return binding.getRoot_2().post(new MainActivityTask2(this.response, mainActivity, this.stamp, 0));
        }
        // A null binding ends here with an exception, and nothing is posted.
        M5.j_2.k("binding");
        throw null;
    }
}
