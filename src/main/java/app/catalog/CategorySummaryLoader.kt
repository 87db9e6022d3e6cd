/*
 * Runs six catalog requests at once and merges their responses into one SyncResult. fetchLists
 * opens a coroutineScope and passes it to load, so the requests run as children of that scope.
 * Five responses must all succeed for an OkResult. The series-category response may fail, and then
 * it becomes an empty list. On any other failure, ErrResult carries a message built from a string
 * resource plus the labels of the failed requests.
 */
package app.catalog

import android.content.Context
import com.cydetec.app.models.SeriesCategory
import app.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** The six catalog lists of the saved login: OkResult with them, or ErrResult with the message. */
internal suspend fun ApiService.fetchLists(context: Context, login: SessionCredentials): SyncResult =
    coroutineScope { CategorySummaryLoader(context, this@fetchLists, login).load(this) }

internal class CategorySummaryLoader(
    private val context: Context,
    private val dataSource: ApiService,
    private val queryService: SessionCredentials,
) {
    /**
     * Every async starts before any await, so the requests overlap and the order of the awaits
     * does not slow them down.
     */
    suspend fun load(scope: CoroutineScope): SyncResult {
        val liveCatsDef = scope.async(block = LiveCategoriesFetch(dataSource, queryService))
        val liveStrDef = scope.async(block = LiveStreamsFetch(dataSource, queryService))
        val vodCatsDef = scope.async(block = VodCategoriesFetch(dataSource, queryService))
        val vodStrDef = scope.async(block = VodStreamsFetch(dataSource, queryService))
        val seriesCatsDef = scope.async(block = SeriesCategoriesFetch(dataSource, queryService))
        val seriesDef = scope.async(block = SeriesFetch(dataSource, queryService))

        // await rethrows whatever its request block threw, so an exception leaves load with no
        // SyncResult at all.
        val liveCats = liveCatsDef.await()
        val liveStr = liveStrDef.await()
        val vodCats = vodCatsDef.await()
        val vodStr = vodStrDef.await()
        val seriesCats = seriesCatsDef.await()
        val sdef = seriesDef.await()

        // Labels of the requests whose HTTP status is outside 2xx
        val failures = listOf(
            "TV" to liveCats.code(),
            "Canais" to liveStr.code(),
            "Filmes (cat.)" to vodCats.code(),
            "Filmes" to vodStr.code(),
            "Séries" to sdef.code(),
        ).filter { it.second !in 200..299 }

        // Example: vod streams answer 404 and the rest answer 200, so failures is [("Filmes",
        // 404)], the message argument is "\nFilmes" and the result is ErrResult.
        return if (
            liveCats.isSuccessful && liveStr.isSuccessful && vodCats.isSuccessful && vodStr.isSuccessful && sdef.isSuccessful
        ) {
            val seriesCategories =
                if (seriesCats.isSuccessful) listOrEmpty<SeriesCategory>(seriesCats.body())
                    .map { SeriesCategory(it.categoryId, it.categoryName, it.parentId) }
                else emptyList()
            OkResult(
                SyncPayload(
                    listOrEmpty(liveCats.body()),
                    listOrEmpty(liveStr.body()),
                    listOrEmpty(vodCats.body()),
                    listOrEmpty(vodStr.body()),
                    seriesCategories,
                    listOrEmpty(sdef.body()),
                )
            )
        } else {
            ErrResult(
                context.getString(
                    2131886283,
                    if (failures.isNotEmpty()) "\n" + failures.joinToString(", ") { it.first } else "",
                )
            )
        }
    }

    /**
     * A null body becomes an empty list; the cast does not check the element type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> listOrEmpty(value: Any?): List<T> = value as List<T>? ?: emptyList()
}
