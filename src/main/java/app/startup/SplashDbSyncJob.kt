package app.startup

import com.cydetec.app.activities.SplashActivity
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.models.LiveStream

/** Writes the live streams read from the saved lists back into the empty live_streams table. */
internal suspend fun SplashActivity.splashDbSyncJob(streams: List<LiveStream>) {
    AppDatabase.getInstance(this).liveStreamDao().insertAll(streams)
}
