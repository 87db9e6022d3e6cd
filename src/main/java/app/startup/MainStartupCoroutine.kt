package app.startup

import com.cydetec.app.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mainStartupCoroutine(activity: MainActivity) {
        // Session cache clearing finishes on IO before refreshContent(true) starts.
        withContext(Dispatchers.IO) { clearSessionCacheCoroutine() }
        activity.refreshContent(true)
    }
