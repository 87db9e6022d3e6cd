/*
 * Kotlin no-argument callback that hides a player activity's progress bar and returns Unit.
 */
package app.startup;

import android.view.View;

import com.cydetec.app.activities.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HideProgressBarAction implements Function0 {
    public final PlayerActivity activity;
    public final int action;

    public HideProgressBarAction(PlayerActivity playerActivity, int action) {
        this.action = action;
        this.activity = playerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The code 0 branch and the branch for every other code both set the bar to GONE (8),
        // which also removes it from layout, unlike INVISIBLE.
        switch (this.action) {
            case 0:
                View loadingView = this.activity.progressBar;
                if (loadingView != null) {
                    loadingView.setVisibility(8);
                    return Unit.INSTANCE;
                }
                // progressBar is a late-initialised property, so reading it before it is assigned
                // throws UninitializedPropertyAccessException naming the field. invoke must
                // therefore not run before the activity has set up its views.
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            default:
                View progressView = this.activity.progressBar;
                if (progressView != null) {
                    progressView.setVisibility(8);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
        }
    }
}
