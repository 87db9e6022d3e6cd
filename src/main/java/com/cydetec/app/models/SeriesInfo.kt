/*
 * Pairs a series' details with its episodes, grouped into lists under string keys.
 */
package com.cydetec.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SeriesInfo(
    @SerializedName(value = "info") val info: Series,
    @SerializedName(value = "episodes") val episodes: Map<String, List<Episode>>
) : Serializable
