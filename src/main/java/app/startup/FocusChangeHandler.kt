/*
 * Routes focus changes by kind: 0 goes to a login activity, 1 to the main activity's navigation
 * tint, 2 to a playback controller, and any other value to a click-time tracker. The target is
 * cast to the type its kind expects, so a mismatched pair throws on the first focus change.
 */
package app.startup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.cydetec.app.activities.LoginActivity
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.widgets.ClickTimeTracker
import com.cydetec.app.widgets.PlaybackController

class FocusChangeHandler(
    private val target: Any,
    private val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (hasFocus) {
                    val activity = target as LoginActivity
                    activity.focusedView = view
                    view.requestFocus()
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Only on gaining focus: the view is recorded and the keyboard request is
                    // posted to the view's queue rather than run at once.
                    view.post(SoftInputRunnable(imm, view, activity))
                }
            }
            1 -> (target as MainActivity).updateNavTint(if (hasFocus) view else null)
            2 -> {
                val controller = target as PlaybackController
                // Re-applies the controller's current state, on both gain and loss.
                controller.setPlaybackState(controller.getPlaybackState())
            }
            else -> {
                val tracker = target as ClickTimeTracker
                tracker.focused = hasFocus
                tracker.updateTime()
                // Losing focus also disarms the tracker and stops it running.
                if (!hasFocus) {
                    tracker.setArmed(false)
                    tracker.running = false
                }
            }
        }
    }
}
