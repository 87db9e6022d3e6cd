package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

/** A film from get_vod_streams; also a row of the vod_streams table. */
data class VodStream(
    @SerializedName("stream_id") val streamId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("added") val added: String?,
    @SerializedName("container_extension") val containerExtension: String?,
    @SerializedName("num") val num: Int,
    @SerializedName("rating_5based") val rating5Based: Double?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("releaseDate") val releaseDate: String?
) {
    /** The year, else the first four characters of the release date, else "". */
    val releaseYear: String
        get() = year?.takeIf { it.isNotBlank() } ?: releaseDate?.take(4).orEmpty()
}

fun VodStream.nameOrEmpty(): String = name ?: ""

fun VodStream.categoryIdOrEmpty(): String = categoryId ?: ""
