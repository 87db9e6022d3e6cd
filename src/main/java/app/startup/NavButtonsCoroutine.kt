/*
 * Fetches account info while the Live, Movies and Series nav buttons are disabled, then shows the
 * account dialog; on failure it shows a toast and moves focus to the live player card. Both
 * launchers run in the activity's lifecycleScope, so the work is cancelled when the activity is
 * destroyed.
 */
package app.startup

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import com.cydetec.app.R
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.network.AlertaStatusResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches [navButtonsCoroutine] in the activity's scope (Java listeners can't call suspend funs). */
fun launchNavButtons(activity: MainActivity): Job = activity.lifecycleScope.launch { navButtonsCoroutine(activity) }

/** Launches [alertStatusChecker] (the same renew dialog, on an active expiry alert) for the Java MainActivityTask2. */
fun launchAlertStatusChecker(alertId: Long, response: AlertaStatusResponse, activity: MainActivity): Job =
    activity.lifecycleScope.launch { alertStatusChecker(alertId, response, activity) }

internal suspend fun navButtonsCoroutine(activity: MainActivity) {
        val hp = CatalogCacheManager.septenaryHelper
        activity.binding.btnNavLive.isEnabled = false
        activity.binding.btnNavMovies.isEnabled = false
        activity.binding.btnNavSeries.isEnabled = false
        val info = hp.buildSupportMessage(activity)
        // The buttons are re-enabled before the null check, so the failure path also restores
        // them.
        activity.binding.btnNavLive.isEnabled = true
        activity.binding.btnNavMovies.isEnabled = true
        activity.binding.btnNavSeries.isEnabled = true
        if (info == null) {
            AppHelpers.makeToast(
                activity,
                activity.getString(R.string.planos_barra_erro_conexao_expiracao),
                Toast.LENGTH_LONG,
            ).show()
            // The focus request is posted to the view so that it runs after the current UI work;
            // if the card is missing, the request is skipped.
            activity.findViewById<View>(R.id.playerCardLive)?.let { v ->
                v.post { v.requestFocus(View.FOCUS_DOWN) }
            }
            return
        }
        // The dialog anchors to the player card when it exists and otherwise to the Live button.
        val anchor = activity.findViewById<View>(R.id.playerCardLive)
            ?: activity.binding.btnNavLive
        CatalogCacheManager.showAccountDialog(activity, info, anchor)
    }
