package app.startup

import com.cydetec.app.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mainScreenLoadCoroutine(activity: MainActivity) {
        // Cache clearing finishes on IO before refreshContent(true) starts.
        withContext(Dispatchers.IO) { clearCacheCoroutine() }
        activity.refreshContent(true)
    }
