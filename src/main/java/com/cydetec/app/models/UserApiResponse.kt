/*
 * Wraps the user_info object, which is null when that key is absent.
 */
package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

data class UserApiResponse(
    @SerializedName(value = "user_info") val userInfo: UserInfo?
)
