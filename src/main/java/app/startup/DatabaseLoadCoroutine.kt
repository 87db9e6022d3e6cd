/*
 * Suspends to read every live stream row from the app database's DAO for the splash flow.
 */
package app.startup

import com.cydetec.app.activities.SplashActivity
import com.cydetec.app.database.AppDatabase

internal suspend fun SplashActivity.loadDatabaseItems() =
    AppDatabase.getInstance(this).liveStreamDao().getAll()
