package app.startup

import androidx.lifecycle.lifecycleScope
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.network.AlertaStatusResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun alertStatusChecker(
    alertId: Long,
    response: AlertaStatusResponse,
    activity: MainActivity
) {
    // The panel has the expiry alert on: the renew dialog (support link as a QR code with the
    // device id) is shown, as from the account tile.
    navButtonsCoroutine(activity)
}

/** Launches [alertStatusChecker] in the activity's scope, for the Java MainActivityTask2. */
fun launchAlertStatusChecker(alertId: Long, response: AlertaStatusResponse, activity: MainActivity): Job =
    activity.lifecycleScope.launch { alertStatusChecker(alertId, response, activity) }
