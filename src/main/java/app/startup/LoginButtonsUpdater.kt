/*
 * Decides on the IO dispatcher whether the test studio button shows, so exactly one of it and the
 * renew plan button is visible; then focus navigation is set up and, in TV mode only, focus is
 * restored.
 */
package app.startup

import android.view.View
import app.catalog.testStudioVerifier
import com.cydetec.app.activities.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginButtonsUpdater(activity: LoginActivity) {
    val showTestStudio = withContext(Dispatchers.IO) {
        testStudioVerifier(activity)
    }
    if (showTestStudio) {
        activity.binding.btnTesteAutomatico.visibility = View.VISIBLE
        activity.binding.btnRenovarPlano.visibility = View.GONE
    } else {
        activity.binding.btnTesteAutomatico.visibility = View.GONE
        activity.binding.btnRenovarPlano.visibility = View.VISIBLE
    }
    activity.setupFocusNavigation()
    if (activity.isTvMode()) {
        activity.restoreFocus()
    }
}
