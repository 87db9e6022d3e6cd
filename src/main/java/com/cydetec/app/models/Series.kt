/*
 * Holds one series record read from JSON, with several accepted key names per field; it is
 * Serializable, as is SeriesInfo, which contains it.
 */
package com.cydetec.app.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(SeriesTypeAdapter::class)
data class Series(
    @SerializedName(value = "series_id", alternate = ["id", "seriesId"])
    val seriesId: Int,
    @SerializedName(value = "name", alternate = ["title"])
    val name: String,
    @SerializedName(value = "cover", alternate = ["cover_big", "poster", "image", "thumbnail", "stream_icon"])
    val cover: String,
    @SerializedName(value = "category_id", alternate = ["categoryId", "category"])
    val categoryId: String,
    @SerializedName(value = "num", alternate = ["index", "position"])
    val num: Int = 0,
    @SerializedName(value = "plot", alternate = ["overview", "description", "synopsis"])
    val plot: String? = null,
    @SerializedName(value = "cast", alternate = ["actors", "starring"])
    val cast: String? = null,
    @SerializedName(value = "director", alternate = ["directors", "creator"])
    val director: String? = null,
    @SerializedName(value = "genre", alternate = ["genres", "category", "categories"])
    val genre: String? = null,
    @SerializedName(value = "releaseDate", alternate = ["release_date", "first_air_date", "air_date"])
    val releaseDate: String? = null,
    @SerializedName(value = "last_modified", alternate = ["lastModified", "updated_at", "last_update"])
    val lastModified: String? = null,
    @SerializedName(value = "rating", alternate = ["vote_average", "imdb_rating"])
    val rating: String? = null,
    @SerializedName(value = "rating_5based", alternate = ["rating5Based", "rating5", "stars"])
    val rating5Based: Double? = null,
    @SerializedName(value = "category_name", alternate = ["categoryName", "category_label"])
    val categoryName: String = ""
) : Serializable
