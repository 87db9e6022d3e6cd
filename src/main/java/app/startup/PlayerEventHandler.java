/*
 * Handles player events for a PlayerActivity, chosen by mode. Mode 0 and the default take a retry
 * count and a reason string. Both show the progress bar and a throttled toast, and mode 0 also
 * sets whether the player must be rebuilt. Mode 1 takes a view and a focus flag, and when focus
 * arrives while the controls HUD is visible, it shows the HUD again.
 */
package app.startup;

import android.view.View;

import app.catalog.AppHelpers;

import com.cydetec.app.activities.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventHandler implements Function2 {

    public final int mode;
    public final PlayerActivity activity;

    public PlayerEventHandler(PlayerActivity playerActivity, int i) {
        this.mode = i;
        this.activity = playerActivity;
    }

    @Override
    public final Object invoke(Object desc, Object owner) {
        Unit unit = Unit.INSTANCE;
        PlayerActivity playerActivity = this.activity;
        int i = this.mode;
        switch (i) {
            case 0: {
                // desc carries the retry count and owner the reason string. Either cast throws if
                // the caller passes other types.
                int count = (Integer) desc;
                String str = (String) owner;
                int none = PlayerActivity.NONE;
                Intrinsics.checkNotNullParameter(str, "reason");
                View progressBar = playerActivity.progressBar;
                // A null progressBar means the lateinit view was read before the activity set it
                // up, so this throws instead of continuing.
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // The progress bar is shown on every retry event, whatever the reason.
                progressBar.setVisibility(0);
                switch (str) {
                    case "video":
                    case "audio":
                    case "buffering":
                    case "stall":
                        // For these four reasons the rebuild flag follows the count: false below 3
                        // and true from 3 on. Any other reason leaves the flag as it was. For
                        // example, "stall" with count 2 sets false, and with count 3 sets true.
                        playerActivity.playerNeedsRebuild = count >= 3;
                        break;
                    default:
                        break;
                }
                // A fallback reason always shows its toast. Other reasons show one only on attempt
                // 1 and on every fifth attempt (5, 10, 15, …), so a long run of retries gives few
                // toasts.
                if (str.equals("fallback")) {
                    AppHelpers.makeToast(playerActivity.getApplicationContext(), "Tentando stream alternativo...", 0).show();
                } else if (count == 1 || count % 5 == 0) {
                    AppHelpers.makeToast(playerActivity.getApplicationContext(), "Sinal instavel. A reconectar...", 0).show();
                }
                return unit;
            }
            case 1: {
                View view = (View) desc;
                // desc is the view whose focus changed and owner the new focus state. Only the
                // state is used.
                boolean focused = (Boolean) owner;
                int none = PlayerActivity.NONE;
                // Gaining focus while the controls HUD is visible (0 is VISIBLE) shows it again
                // without moving focus, which restarts its hide timer. Losing focus does nothing.
                if (focused) {
                    View playerControlsHud = playerActivity.playerControlsHud;
                    if (playerControlsHud == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerControlsHud");
                        throw null;
                    }
                    if (playerControlsHud.getVisibility() == 0) {
                        playerActivity.showControls(false);
                    }
                }
                return unit;
            }
            default: {
                // Same steps as mode 0, except that the rebuild flag is never touched and the
                // toast texts carry accented letters and an ellipsis character.
                int count = (Integer) desc;
                String str = (String) owner;
                int none = PlayerActivity.NONE;
                Intrinsics.checkNotNullParameter(str, "reason");
                View progressBar = playerActivity.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(0);
                if (str.equals("fallback")) {
                    AppHelpers.makeToast(playerActivity.getApplicationContext(), "Tentando stream alternativo\u2026", 0).show();
                } else if (count == 1 || count % 5 == 0) {
                    AppHelpers.makeToast(playerActivity.getApplicationContext(), "Sinal inst\u00e1vel. A reconectar\u2026", 0).show();
                }
                return unit;
            }
        }
    }
}
