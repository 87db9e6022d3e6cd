/*
 * Starts the main activity's work by checking the alert status for this activity.
 */
package app.startup

import com.cydetec.app.activities.MainActivity

internal suspend fun MainActivity.startMainActivityWork() {
    checkAlertStatus(this)
}
