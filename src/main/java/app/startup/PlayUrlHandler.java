/*
 * Function1 that takes a URL string, has the player activity load it, and returns Unit. All three
 * modes run identical steps, so the mode only tells instances apart and does not change behaviour.
 */
package app.startup;

import com.cydetec.app.activities.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayUrlHandler implements Function1 {

    public final int mode;
    public final PlayerActivity activity;

    public PlayUrlHandler(PlayerActivity playerActivity, int i) {
        this.mode = i;
        this.activity = playerActivity;
    }

    @Override
    public final Object invoke(Object url) {
        // Unit is returned so that a Kotlin caller sees this as a function with no result.
        Unit unit = Unit.INSTANCE;
        PlayerActivity playerActivity = this.activity;
        int i = this.mode;
        // The cast throws a ClassCastException before any load if the argument is not a String.
        String dynamicUrl = (String) url;
        switch (i) {
            case 0: {
                int none = PlayerActivity.NONE;
                // Throws if the URL is null, so loadUrl is never called with null.
                Intrinsics.checkNotNullParameter(dynamicUrl, "url");
                playerActivity.loadUrl(dynamicUrl);
                return unit;
            }
            case 1: {
                int none = PlayerActivity.NONE;
                Intrinsics.checkNotNullParameter(dynamicUrl, "url");
                playerActivity.loadUrl(dynamicUrl);
                return unit;
            }
            default: {
                int none = PlayerActivity.NONE;
                Intrinsics.checkNotNullParameter(dynamicUrl, "url");
                playerActivity.loadUrl(dynamicUrl);
                return unit;
            }
        }
    }
}
