package app.catalog

import android.content.Context
import com.cydetec.app.models.SeriesCategory
import app.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class CategorySummaryLoader(
    private val context: Context,
    private val dataSource: ApiService,
    private val queryService: SessionCredentials,
) {
    /**
     * All six requests are started before any is awaited, so they run concurrently in the given
     * scope.
     */
    suspend fun load(scope: CoroutineScope): Any {
        val liveCatsDef = scope.async(block = LiveCategoriesFetch(dataSource, queryService))
        val liveStrDef = scope.async(block = LiveStreamsFetch(dataSource, queryService))
        val vodCatsDef = scope.async(block = VodCategoriesFetch(dataSource, queryService))
        val vodStrDef = scope.async(block = VodStreamsFetch(dataSource, queryService))
        val seriesCatsDef = scope.async(block = SeriesCategoriesFetch(dataSource, queryService))
        val seriesDef = scope.async(block = SeriesFetch(dataSource, queryService))

        val liveCats = liveCatsDef.await()
        val liveStr = liveStrDef.await()
        val vodCats = vodCatsDef.await()
        val vodStr = vodStrDef.await()
        val seriesCats = seriesCatsDef.await()
        val sdef = seriesDef.await()

        // Labels of the requests whose HTTP status is outside 2xx
        val failures = listOf(
            "TV" to liveCats.a.x,
            "Canais" to liveStr.a.x,
            "Filmes (cat.)" to vodCats.a.x,
            "Filmes" to vodStr.a.x,
            "Séries" to sdef.a.x,
        ).filter { it.second !in 200..299 }

        // Series categories are the only result left out of this check: if that request fails, the
        // load still succeeds and carries an empty category list.
        return if (
            liveCats.a.I && liveStr.a.I && vodCats.a.I && vodStr.a.I && sdef.a.I
        ) {
            val seriesCategories =
                if (seriesCats.a.I) listOrEmpty<SeriesCategory>(seriesCats.b)
                    .map { SeriesCategory(it.categoryId, it.categoryName, it.parentId) }
                else emptyList()
            OkResult(
                SyncPayload(
                    liveCats = listOrEmpty(liveCats.b),
                    liveStr = listOrEmpty(liveStr.b),
                    vodCats = listOrEmpty(vodCats.b),
                    vodStr = listOrEmpty(vodStr.b),
                    seriesCats = seriesCategories,
                    series = listOrEmpty(sdef.b),
                )
            )
        } else {
            // The argument is a newline plus the comma-separated failure labels, or an empty
            // string when no status fell outside 2xx.
            ErrResult(
                context.getString(
                    2131886283,
                    if (failures.isNotEmpty()) "\n" + failures.joinToString(", ") { it.first } else "",
                )
            )
        }
    }

    /**
     * A null value becomes an empty list; element types are not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> listOrEmpty(value: Any?): List<T> = value as List<T>? ?: emptyList()
}
