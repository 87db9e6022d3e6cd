/*
 * Runs the login screen's startup: when a studio is found, it registers a test task and then
 * either logs in at once with the returned API credentials or generates a login; otherwise it
 * autofills saved credentials.
 */
package app.startup

import android.widget.Toast
import app.catalog.AppHelpers
import app.catalog.MirrorClient
import app.catalog.SyncPanelTask
import app.catalog.registerTestTask
import app.catalog.testStudioVerifier
import com.cydetec.app.R
import com.cydetec.app.activities.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loginFlowCoroutine(activity: LoginActivity) {
    activity.setLoading(true)
    activity.setStatusMessage(activity.getString(R.string.loading))
    val hasStudio = withContext(Dispatchers.IO) { testStudioVerifier(activity) }
    if (hasStudio) {
        val r = withContext(Dispatchers.IO) { registerTestTask(activity) }
        // A failed registration clears the loading state and ends the flow with a toast.
        if (!r.success) {
            activity.setLoading(false)
            AppHelpers.makeToast(
                activity,
                activity.getString(R.string.login_studio_register_failed),
                Toast.LENGTH_LONG,
            ).show()
            return
        }
        val u = r.username; val p = r.password
        // Direct login needs testMode to be exactly "api" and needs a non-blank username, password
        // and server URL; anything else falls back to generating a login.
        if (r.testMode == "api" && u.isNotBlank() && p.isNotBlank() && r.serverUrl.isNotBlank()) {
            val su = LoginActivity.withTrailingSlash(LoginActivity.withHttpScheme(activity, r.serverUrl))
            // The panel sync on IO finishes before LoginCredentialsTask runs on Main.
            withContext(Dispatchers.IO, SyncPanelTask(activity, u, su, p, 0L))
            withContext(Dispatchers.Main) { LoginCredentialsTask(activity, u, p, r, null).invokeSuspend(Unit) }
        } else {
            activity.setStatusMessage(activity.getString(R.string.login_studio_generate_login))
            withContext(Dispatchers.IO) { runLoginFlow(activity) }
        }
        return
    }
    // With no studio, the saved credentials are passed to LoginAutoFillTask on Main.
    activity.setStatusMessage(activity.getString(R.string.login_studio_file_missing))
    val creds = MirrorClient.instance.loadCredentials(activity)
    withContext(Dispatchers.Main) { LoginAutoFillTask(creds, activity, null).invokeSuspend(Unit) }
}
