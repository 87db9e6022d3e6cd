package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

/** A live channel from get_live_streams; also a row of the live_streams table. */
data class LiveStream(
    @SerializedName("stream_id") val streamId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("epg_channel_id") val epgChannelId: String?
)

fun LiveStream.nameOrEmpty(): String = name ?: ""

fun LiveStream.categoryIdOrEmpty(): String = categoryId ?: ""
