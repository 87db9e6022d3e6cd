package com.cydetec.app.models

import app.channels.ui.Category
import com.google.gson.annotations.SerializedName

/** A live TV category from get_live_categories. */
data class LiveCategory(
    @SerializedName("category_id")
    override val categoryId: String,
    @SerializedName("category_name")
    override val categoryName: String,
    @SerializedName("parent_id")
    val parentId: Int
) : Category
