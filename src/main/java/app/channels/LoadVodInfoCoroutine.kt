/*
 * Fetches the details of one VOD item and writes the plot, the credits and a year/duration line
 * into three given TextViews. loadVodInfo reads the stored credentials and base URL, points
 * ApiClient at that URL and calls the get_vod_info action. It switches to the main dispatcher only
 * to set text. Missing credentials, an unsuccessful response or a body without info leave the
 * views unchanged, while any thrown exception fills them with fallback text. launchLoadVodInfo
 * starts it in a new IO scope and returns the Job to a caller that cannot suspend.
 */
package app.channels

import android.content.Context
import android.widget.TextView
import app.api.ApiClient
import com.cydetec.app.models.VodInfoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun KidsFragment.loadVodInfo(
    vodId: Int,
    tvPlot: TextView,
    tvCast: TextView,
    tvTitle: TextView
) {
    try {
        val prefs =
            requireContext().getSharedPreferences(
                "UnitVPrefs",
                Context.MODE_PRIVATE
            )

        val username = prefs.getString("username", "") ?: ""
        val password = prefs.getString("password", "") ?: ""
        val baseUrl = prefs.getString("baseUrl", "") ?: ""

        // If any of the three values is empty, the request is skipped and the views keep their
        // current text.
        if (username.isEmpty() ||
            password.isEmpty() ||
            baseUrl.isEmpty()
        ) return

        ApiClient.setBaseUrl(baseUrl)

        val response =
            ApiClient.getApi().request(
                username,
                password,
                "get_vod_info",
                vodId
            )

        if (response.isSuccessful) {
            val body =
                response.body() as? VodInfoResponse

            withContext(Dispatchers.Main) {
                body?.info?.let { info ->

                    tvPlot.text =
                        info.plot ?: "No description available."

                    val cast = info.cast ?: "N/A"
                    val director =
                        info.director ?: "N/A"
                    val country =
                        info.country ?: "N/A"

                    tvCast.text =
                        "Cast: $cast | Director: $director | Country: $country"

                    val rawDate =
                        info.releasedate ?: "N/A"

                    var year = ""

                    // A bare four-digit value is used as the year as is, and a dashed date keeps
                    // the text before its first dash, e.g. 2019-05-01 gives 2019. Anything else,
                    // including N/A, leaves year empty, so N/A is shown.
                    if (rawDate.matches(Regex("^\\d{4}$"))) {
                        year = rawDate
                    } else if (
                        rawDate.contains("-")
                    ) {
                        year = rawDate.substring(
                            0,
                            rawDate.indexOf("-")
                        )
                    }

                    var duration =
                        info.duration ?: ""

                    // Computed only when no duration text came back. For example, 5400 s gives h =
                    // 1 and m = 30, so 1h 30m, while 600 s gives 10m; leftover seconds are
                    // dropped.
                    if (
                        duration.isEmpty() &&
                        info.durationSecs != null
                    ) {
                        val secs =
                            info.durationSecs

                        val h = secs / 3600
                        val m =
                            (secs % 3600) / 60

                        duration =
                            if (h > 0)
                                "${h}h ${m}m"
                            else
                                "${m}m"
                    }

                    var yearStr = "N/A"

                    if (year.isNotEmpty())
                        yearStr = year

                    tvTitle.text =
                        "$yearStr  •  $duration"
                }
            }
        }
    } catch (e: Exception) {
        // Any exception, whether from prefs, the network or parsing, replaces all three texts with
        // placeholders on the main thread.
        withContext(Dispatchers.Main) {
            tvPlot.text =
                "Failed to load movie info."

            tvCast.text =
                "Cast: N/A | Director: N/A | Country: N/A"

            tvTitle.text = "N/A"
        }
    }
}

/** Starts loadVodInfo on the IO dispatcher; MultiActionLambda calls it from Java for the movie dialog. */
fun KidsFragment.launchLoadVodInfo(vodId: Int, tvPlot: TextView, tvCast: TextView, tvTitle: TextView): Job =
    CoroutineScope(Dispatchers.IO).launch { loadVodInfo(vodId, tvPlot, tvCast, tvTitle) }
