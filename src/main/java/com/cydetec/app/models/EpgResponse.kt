package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

/** Answer of get_short_epg. */
data class EpgResponse(
    @SerializedName("epg_listings") val epgListings: List<EpgListing>?
)
