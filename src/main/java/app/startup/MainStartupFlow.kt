package app.startup

import androidx.lifecycle.lifecycleScope
import com.cydetec.app.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Performs the startup sequence of the MainActivity.
 */
suspend fun runMainStartup(activity: MainActivity) {

    // The permission step finishes on IO before the content refresh runs.
    withContext(Dispatchers.IO) {
        activity.requestMainActivityPermission()
    }

    activity.refreshContent(true)
}

/** Launches [runMainStartup] in the activity's scope (Java listeners can't call suspend funs). */
fun launchMainStartup(activity: MainActivity): Job = activity.lifecycleScope.launch { runMainStartup(activity) }
