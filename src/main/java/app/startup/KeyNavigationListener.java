/*
 * Each instance wraps one key-callback object whose real type depends on kind, and onKey casts
 * target to match. Every branch acts only on ACTION_DOWN (action 0), so key-up events always
 * return false. Returning true consumes the key, and returning false lets the view's default
 * handling run. The numbers are Android KeyEvent codes: for example 23 is DPAD_CENTER, 66 ENTER
 * and 160 NUMPAD_ENTER.
 */
package app.startup;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.databinding.ActivityMainBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Key handling for the login screen (kind 0), the main navigation (kind 1),
// a button that takes focus on DPAD-down/TAB (kind 2) and a dialog that
// closes on confirm keys (other kinds).
public final class KeyNavigationListener implements View.OnKeyListener {

    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * kind must match the type of callback: LoginActivity for 0, MainActivity for 1,
     * AppCompatButton for 2 and AlertDialog otherwise. A mismatch throws ClassCastException once a
     * handled key arrives.
     */
    public KeyNavigationListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                if (event.getAction() == 0) {
                    LoginActivity loginActivity = (LoginActivity) target;
                    // DPAD_CENTER, ENTER, NUMPAD_ENTER and BUTTON_A (96) all count as confirm.
                    if ((keyCode == 23) || (keyCode == 66) || (keyCode == 160) || (keyCode == 96)) {
                        Intrinsics.checkNotNull(v);
                        loginActivity.handleEnterKey(v);
                        return true;
                    }
                }
                return false;
            case 1:
                List list = MainActivity.sectionTags;
                if (event.getAction() == 0) {
                    MainActivity mainActivity = (MainActivity) target;
                    if ((keyCode == 66) || (keyCode == 160) || (keyCode == 23)) {
                        // The result of focusSearchField is returned as is, so false lets the
                        // confirm key pass on.
                        return mainActivity.focusSearchField();
                    }
                    // DPAD_RIGHT (22) or NUMPAD_6 (150) moves to expressHeaderLogo only if it is
                    // on screen. Otherwise false lets the default focus search run.
                    if ((keyCode == 150) || (keyCode == 22)) {
                        mainActivity.isTouchDevice();
                        ActivityMainBinding binding = mainActivity.viewBinding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding = null;
                        }
                        if (!binding.expressHeaderLogo.isShown()) {
                            return false;
                        }
                        ActivityMainBinding binding1 = mainActivity.viewBinding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding1 = null;
                        }
                        return binding1.expressHeaderLogo.requestFocus();
                    }
                    if ((keyCode == 146) || (keyCode == 20)) {
                        // DPAD_DOWN (20) or NUMPAD_2 (146). isTouchDevice is called only when
                        // focus actually moved.
                        boolean moved = mainActivity.moveFocusDown();
                        if (moved) {
                            mainActivity.isTouchDevice();
                        }
                        return moved;
                    }
                    // DPAD_LEFT (21) or NUMPAD_4 (148) always targets btnNavSeries and is consumed
                    // whether or not the focus request succeeds.
                    if ((keyCode == 148) || (keyCode == 21)) {
                        mainActivity.isTouchDevice();
                        ActivityMainBinding binding2 = mainActivity.viewBinding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding2 = null;
                        }
                        binding2.btnNavSeries.requestFocus();
                        return true;
                    }
                    // DPAD_UP is consumed with no action, so focus stays where it is.
                    if (keyCode == 19) {
                        return true;
                    }
                }
                return false;
            case 2:
                boolean z = false;
                // DPAD_DOWN or TAB moves focus to the button, and the key counts as handled even
                // if requestFocus fails.
                if (event.getAction() == 0 && ((keyCode == 20) || (keyCode == 61))) {
                    ((AppCompatButton) target).requestFocus();
                    z = true;
                }
                return z;
            default:
                // Unlike kind 0, the confirm keys here leave out BUTTON_A.
                Intrinsics.checkNotNull(event);
                if (event.getAction() == 0 && ((keyCode == 23) || (keyCode == 66) || (keyCode == 160))) {
                    ((AlertDialog) target).dismiss();
                    return true;
                }
                return false;
        }
    }
}
