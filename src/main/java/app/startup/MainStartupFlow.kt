package app.startup

import com.cydetec.app.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Performs the startup sequence of the MainActivity.
 */
suspend fun runMainStartup(activity: MainActivity) {

    // The permission step finishes on IO before the content refresh runs.
    withContext(Dispatchers.IO) {
        app.startup.MainActivityPermissionCoroutine(activity)
    }

    activity.refreshContent(true)
}
