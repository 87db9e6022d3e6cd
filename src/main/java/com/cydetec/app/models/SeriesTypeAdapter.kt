/*
 * Converts Series to and from Gson JSON trees by hand, accepting several alternative key names for
 * each field. deserialize reads every field through deserializeStr, which returns the first
 * present non-null key as text; deserializeInt and deserializeDouble then parse that text and fall
 * back when parsing fails. serialize writes each field under only its first-listed key, so its
 * output reads back through the same key lists.
 */
package com.cydetec.app.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SeriesTypeAdapter : JsonDeserializer<Series>, JsonSerializer<Series> {

    // Returns the first non-null value found under any of the keys, as a string
    private fun deserializeStr(jsonObject: JsonObject, keys: Array<String>, fallback: String? = null): String? {
        for (key in keys) {
            // A key that holds JSON null is skipped so the next alternative is tried, but an empty
            // string still wins, so {"name":"","title":"X"} gives "".
            if (jsonObject.has(key) && jsonObject[key] !is JsonNull) {
                val element = jsonObject[key]
                return when {
                    element is JsonPrimitive && element.isString -> element.asString
                    // Numbers keep their textual form; booleans, arrays and objects reach the else
                    // branch and come back as their JSON text, so true becomes "true".
                    element is JsonPrimitive && element.isNumber -> element.asNumber.toString()
                    else -> element.toString()
                }
            }
        }
        // Reached only when none of the keys holds a non-null value.
        return fallback
    }

    private fun deserializeInt(jsonObject: JsonObject, keys: Array<String>, fallback: Int = 0): Int {
        // Only the first present key is parsed, so {"series_id":"abc","id":5} yields the fallback
        // 0, not 5; "7.5" also yields 0 because toIntOrNull rejects decimals.
        return deserializeStr(jsonObject, keys)?.toIntOrNull() ?: fallback
    }

    private fun deserializeDouble(jsonObject: JsonObject, keys: Array<String>, fallback: Double? = null): Double? {
        // Returns null rather than 0 when the key is absent or not numeric, which keeps a missing
        // rating apart from zero; "4.5" gives 4.5.
        return deserializeStr(jsonObject, keys)?.toDoubleOrNull() ?: fallback
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Series {
        // Throws if the element is not a JSON object, such as an array or a bare string.
        val jsonObject = json.asJsonObject

        val seriesId = deserializeInt(jsonObject, arrayOf("series_id", "id", "seriesId"))
        val name = deserializeStr(jsonObject, arrayOf("name", "title"), "") ?: ""
        val cover = deserializeStr(jsonObject, arrayOf("cover", "cover_big", "poster", "image", "thumbnail", "stream_icon"), "") ?: ""
        val num = deserializeInt(jsonObject, arrayOf("num", "index", "position"))
        // Both categoryId and genre list "category", so an object carrying only "category":"12"
        // sets both fields to "12".
        val categoryId = deserializeStr(jsonObject, arrayOf("category_id", "categoryId", "category"), "") ?: ""
        val plot = deserializeStr(jsonObject, arrayOf("plot", "overview", "description", "synopsis"))
        val cast = deserializeStr(jsonObject, arrayOf("cast", "actors", "starring"))
        val director = deserializeStr(jsonObject, arrayOf("director", "directors", "creator"))
        val genre = deserializeStr(jsonObject, arrayOf("genre", "genres", "category", "categories"))
        val releaseDate = deserializeStr(jsonObject, arrayOf("releaseDate", "release_date", "first_air_date", "air_date"))
        val lastModified = deserializeStr(jsonObject, arrayOf("last_modified", "lastModified", "updated_at", "last_update"))
        val rating = deserializeStr(jsonObject, arrayOf("rating", "vote_average", "imdb_rating"))
        
        val rating5Based = deserializeDouble(jsonObject, arrayOf("rating_5based", "rating5Based", "rating5", "stars"))
        val categoryName = deserializeStr(jsonObject, arrayOf("category_name", "categoryName", "category_label"), "") ?: ""

        return Series(
            seriesId, name, cover, categoryId, num, plot, cast, director, genre,
            releaseDate, lastModified, rating, rating5Based, categoryName
        )
    }

    override fun serialize(src: Series, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.add("num", JsonPrimitive(src.num))
        jsonObject.addProperty("name", src.name)
        jsonObject.add("series_id", JsonPrimitive(src.seriesId))
        jsonObject.addProperty("cover", src.cover)
        // addProperty with a null value stores JsonNull, which deserializeStr treats as absent, so
        // null fields read back as null.
        jsonObject.addProperty("plot", src.plot)
        jsonObject.addProperty("cast", src.cast)
        jsonObject.addProperty("director", src.director)
        jsonObject.addProperty("genre", src.genre)
        jsonObject.addProperty("releaseDate", src.releaseDate)
        jsonObject.addProperty("last_modified", src.lastModified)
        jsonObject.addProperty("rating", src.rating)
        // Added only when present, since rating5Based is a nullable Double.
        src.rating5Based?.let { jsonObject.add("rating_5based", JsonPrimitive(it)) }
        jsonObject.addProperty("category_id", src.categoryId)
        jsonObject.addProperty("category_name", src.categoryName)
        return jsonObject
    }
}
