package app.startup

import com.cydetec.app.activities.MainActivity
import com.cydetec.app.network.AlertaStatusResponse

suspend fun alertStatusChecker(
    alertId: Long,
    response: AlertaStatusResponse,
    activity: MainActivity
) {
    // The expiry alert is on: the renew dialog is shown, as from the account tile.
    navButtonsCoroutine(activity)
}
