package app.startup

import com.cydetec.app.activities.MainActivity
import com.cydetec.app.network.AlertaStatusResponse
import app.playback.PlayerRepository

suspend fun alertStatusChecker(
    alertId: Long,
    response: AlertaStatusResponse,
    activity: MainActivity
) {
    // A new PlayerRepository is built on every call.
    val repository = PlayerRepository(activity, 20)
    repository.updateAlertStatus(activity, alertId, response)
}
