/*
 * Clears the session cache on the IO dispatcher and only then refreshes the main screen. The
 * launcher binds the job to the activity's lifecycleScope, which cancels it when the activity is
 * destroyed.
 */
package app.startup

import androidx.lifecycle.lifecycleScope
import com.cydetec.app.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun mainScreenLoadCoroutine(activity: MainActivity) {
        withContext(Dispatchers.IO) { ClearSessionCacheCoroutine(2, null).invokeSuspend(Unit) }
        activity.refreshContent(true)
    }

/** Launches [mainScreenLoadCoroutine] in the activity's scope (Java listeners can't call suspend funs). */
fun launchMainScreenLoad(activity: MainActivity): Job = activity.lifecycleScope.launch { mainScreenLoadCoroutine(activity) }
