package app.startup

import app.catalog.MirrorClient
import com.cydetec.app.activities.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Panel sync button: pulls the credentials linked to this device, fills the form and logs in. */
internal suspend fun loginPrefillJob(activity: LoginActivity) {
    activity.setLoading(true)
    val credentials = withContext(Dispatchers.IO) { MirrorClient.instance.forcePull(activity) }
    LoginAutoFillTask(credentials, activity, null).invokeSuspend(Unit)
}
