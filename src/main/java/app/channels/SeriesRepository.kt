package app.channels

import com.cydetec.app.models.Series
import java.util.Locale

/** Series look-ups of SeriesBrowseFragment over the series already loaded for a category. */
object SeriesRepository {
    /**
     * Keeps the series whose name or id contains the trimmed query, ignoring case, in their
     * order; a blank query returns the list itself (as SeriesSearchCoroutine does).
     */
    fun searchLocalSeries(series: List<Series>, query: String): List<Series> {
        val needle = query.trim().lowercase(Locale.getDefault())
        if (needle.isEmpty()) return series
        return series.filter {
            it.name.lowercase(Locale.getDefault()).contains(needle) || it.seriesId.toString().contains(needle)
        }
    }
}
