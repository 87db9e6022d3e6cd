package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

/**
 * Informação do utilizador retornada pela API
 * 
 * IMPORTANTE: Campos podem vir como primitivas (string/número/boolean) ou Null da API.
 * 
 * Tipos esperados:
 * - username: string
 * - password: string
 * - status: string
 * - exp_date: long (timestamp em segundos) ou null
 * - auth: int
 * - max_connections: string ou number
 * - is_trial: string ou number
 */
data class UserInfo(
    @SerializedName("username")
    val username: String?,
    
    @SerializedName("password")
    val password: String?,
    
    @SerializedName("status")
    val status: String?,
    
    @SerializedName("exp_date")
    val exp_date: Long?,
    
    @SerializedName("auth")
    val auth: Int?,
    
    @SerializedName("max_connections")
    val maxConnections: String?,
    
    @SerializedName("is_trial")
    val isTrial: String?
)
