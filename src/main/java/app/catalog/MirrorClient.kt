package app.catalog

import android.content.Context

/**
 * Source of the panel credentials linked to this device. The panel endpoint that holds them is
 * not part of this app, so no credentials are found and callers show their "not found" message.
 */
class MirrorClient {
    suspend fun loadCredentials(context: Context): PanelDeviceCredentials? = forcePull(context)

    suspend fun forcePull(context: Context): PanelDeviceCredentials? = null

    companion object {
        @JvmField
        val instance = MirrorClient()
    }
}
