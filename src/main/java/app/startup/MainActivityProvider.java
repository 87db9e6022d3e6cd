/*
 * Function0 that returns part of an activity's view-model setup, chosen by kind. Kind 0 gives the
 * default factory, 1 gives the view-model store, and any other value gives the default creation
 * extras. Each call asks the activity again, and nothing is kept here.
 */
package app.startup;

import com.cydetec.app.activities.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityProvider extends Lambda implements Function0 {

    public final int kind;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
