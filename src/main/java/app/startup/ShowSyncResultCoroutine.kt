/*
 * Runs a catalog sync off the main thread, reports its outcome to the user, and then always clears
 * the loading flag of alertViewModel. Success and UpToDate both reload the alerts and the header,
 * and show toasts only for a manual refresh. Failure, NotLoggedIn and AlreadyRunning each show a
 * long toast. Exceptions other than cancellation end in showConnectionError instead of reaching
 * the caller.
 */
package app.startup

import android.widget.Toast
import app.catalog.AlreadyRunning
import app.catalog.AppHelpers
import app.catalog.Failure
import app.catalog.NotLoggedIn
import app.catalog.Success
import app.catalog.UpToDate
import app.catalog.CatalogSync
import com.cydetec.app.R
import com.cydetec.app.activities.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mostra il risultato finale dell'aggiornamento all'utente.
 */
internal suspend fun showSyncResultCoroutine(activity: MainActivity, isManual: Boolean) {
    try {
        // Only the sync runs on IO; the when below runs on the caller's dispatcher, where the
        // activity's UI calls are made.
        val outcome = withContext(Dispatchers.IO) { refreshSessionCoroutine(activity) }
        when (outcome) {
            is Success -> {
                activity.alertViewModel.reload()
                activity.updateHeaderInfo()
                if (isManual) {
                    // Only a manual refresh rebuilds the section fragments and reports the counts;
                    // an automatic one just reloads the live lists and refreshes the header.
                    activity.refreshCatalogSections()
                    AppHelpers.makeToast(
                        activity,
                        activity.getString(
                            R.string.groups_updated_toast,
                            outcome.channelCount,
                            outcome.movieCount,
                            outcome.seriesCount,
                        ),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
            UpToDate -> {
                activity.alertViewModel.reload()
                activity.updateHeaderInfo()
                if (isManual) {
                    AppHelpers.makeToast(
                        activity,
                        activity.getString(R.string.no_playlist_update),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            is Failure -> {
                // The toast shows the message carried by the Failure. The two cases below use
                // fixed string resources instead, and all three use the application context.
                val reason = outcome.message
                AppHelpers.makeToast(activity.applicationContext, reason, Toast.LENGTH_LONG).show()
            }
            NotLoggedIn -> {
                val reason = activity.getString(R.string.network_unreachable)
                AppHelpers.makeToast(activity.applicationContext, reason, Toast.LENGTH_LONG).show()
            }
            AlreadyRunning -> {
                val reason = activity.getString(R.string.unknown_error_detail)
                AppHelpers.makeToast(activity.applicationContext, reason, Toast.LENGTH_LONG).show()
            }
        }
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so without this rethrow the catch below would
        // swallow cancellation and show a connection error.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // Every other Exception from the sync or the UI updates ends
        // here instead of reaching the caller.
        activity.showConnectionError()
    } finally {
        // Reached on every path, including cancellation and errors, so the loading indicator is
        // cleared whatever the outcome.
        activity.alertViewModel.setLoading(false)
    }
}
