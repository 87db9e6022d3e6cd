/*
 * Same shape as MovieCategory but for series: the id and name fulfil Category, plus a numeric
 * parent_id.
 */
package com.cydetec.app.models

import app.channels.ui.Category
import com.google.gson.annotations.SerializedName

data class SeriesCategory(
    @SerializedName(value = "category_id")
    override val categoryId: String,
    @SerializedName(value = "category_name")
    override val categoryName: String,
    @SerializedName(value = "parent_id")
    val parentId: Int
) : Category
