package com.cydetec.app.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Deserializer customizado para UserInfo que aceita tipos mistos da API
 * 
 * Converte automaticamente:
 * - is_trial: number, string ou boolean → sempre String?
 * - max_connections: number → sempre String?
 * - exp_date: number/string numérica/string do tipo "dd/MM/yyyy" → sempre Long? (timestamp unix segundos;
 *   valores em milissegundos são convertidos para segundos)
 * - auth: number ou string → sempre Int?
 */
class UserInfoDeserializer : JsonDeserializer<UserInfo> {
    
    // Parser flexível que aceita número, string numérica ou string de data
    private fun JsonObject.asExpDateFlex(key: String): Long? {
        if (!this.has(key)) return null
        val e = this.get(key)
        if (e == null || e.isJsonNull) return null
        if (!e.isJsonPrimitive) return null
        
        val prim = e.asJsonPrimitive
        
        // Any result above 10000000000 is treated as milliseconds and divided by 1000, e.g.
        // 1700000000000 becomes 1700000000. Real second timestamps stay below that limit.
        val n: Long? = if (prim.isNumber) {
            // Tentar parsear como número primeiro
            try { 
                prim.asLong 
            } catch (_: Exception) { 
                // Non-integral numbers such as 1.7E9 fail asLong and are truncated instead.
                prim.asDouble.toLong() 
            }
        } else if (prim.isString) {
            // Tentar parsear como string
            val s = prim.asString.trim()
            // Order matters: integer text first, then decimal text truncated (for example
            // "1.7E9"), and only then date patterns.
            s.toLongOrNull()
                ?: s.toDoubleOrNull()?.toLong()
                ?: parseExpDateString(s)
        } else {
            null
        }
        
        // Valores acima deste limite são tratados como milissegundos
        return if (n != null && n > 10000000000L) n / 1000L else n
    }
    
    private fun JsonObject.asIntFlex(key: String): Int? {
        if (!this.has(key)) return null
        val e = this.get(key)
        if (e == null || e.isJsonNull) return null
        if (!e.isJsonPrimitive) return null
        
        val prim = e.asJsonPrimitive
        
        if (prim.isNumber) {
            return try { 
                prim.asInt 
            } catch (_: Exception) { 
                prim.asDouble.toInt() 
            }
        }
        
        if (prim.isString) {
            return prim.asString.trim().toIntOrNull()
        }
        
        return null
    }
    
    private fun JsonObject.asStringFlex(key: String): String? {
        if (!this.has(key)) return null
        val e = this.get(key)
        if (e == null || e.isJsonNull) return null
        
        // Objects and arrays come back as their JSON text, not null.
        if (!e.isJsonPrimitive) return e.toString()
        
        val prim = e.asJsonPrimitive
        
        // Retornar como string independente do tipo
        return when {
            prim.isString -> prim.asString
            prim.isNumber -> prim.asNumber.toString()
            prim.isBoolean -> prim.asBoolean.toString()
            else -> prim.toString()
        }
    }
    
    // Parser para strings de data como "dd/MM/yyyy HH:mm:ss" ou "dd/MM/yyyy"
    private fun parseExpDateString(s: String): Long? {
        val txt = s.trim()
        if (txt.isEmpty()) return null
        
        // Patterns with a time come first. Parsing stops without error at trailing text, so
        // "dd/MM/yyyy" would accept a value with a time and drop the time.
        val patterns = listOf(
            "dd/MM/yyyy HH:mm:ss",
            "dd/MM/yyyy HH:mm",
            "dd/MM/yyyy",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd"
        )
        
        for (p in patterns) {
            try {
                val fmt = java.text.SimpleDateFormat(p, java.util.Locale.US)
                fmt.isLenient = false
                // The date is read in the device's time zone, so the same text can give different
                // seconds on different devices.
                fmt.timeZone = java.util.TimeZone.getDefault()
                val d = fmt.parse(txt)
                if (d != null) return d.time / 1000L // retorna segundos unix
            } catch (_: Exception) { 
                // tentar próximo padrão
            }
        }
        return null
    }
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UserInfo {
        // Input that is missing or not an object gives a UserInfo with every field null instead of
        // throwing.
        if (json == null || !json.isJsonObject) {
            return UserInfo(null, null, null, null, null, null, null)
        }
        
        val obj = json.asJsonObject
        
        return UserInfo(
            username = obj.asStringFlex("username"),
            password = obj.asStringFlex("password"),
            status = obj.asStringFlex("status"),
            exp_date = obj.asExpDateFlex("exp_date"),
            auth = obj.asIntFlex("auth"),
            maxConnections = obj.asStringFlex("max_connections"),
            isTrial = obj.asStringFlex("is_trial")
        )
    }
}
