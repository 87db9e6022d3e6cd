package app.startup;

import android.util.Log;
import com.cydetec.app.activities.MainActivity;

import java.util.List;

public final class MainCacheWarmupTask extends E5.i_2 implements L5.n_2 {
    public final MainActivity activity;

    public MainCacheWarmupTask(MainActivity mainActivity, C5.d continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((MainCacheWarmupTask) o((C5.d) obj2, (c7.B_2) obj)).q(y5.p_2.a);
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new MainCacheWarmupTask(this.activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        List sectionTags = MainActivity.sectionTags;
        MainActivity mainActivity = this.activity;
        // The alert view model call comes before the header refresh. q returns the boxed Log.d
        // result rather than unit.
        mainActivity.getAlertViewModel().j();
        mainActivity.updateHeaderInfo();
        return new Integer(Log.d("MainActivity", "Cache TV aquecido; a preparar VOD/séries em background."));
    }
}
