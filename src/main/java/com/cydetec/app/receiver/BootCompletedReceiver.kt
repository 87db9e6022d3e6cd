package com.cydetec.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.catalog.AppHelpers
import com.cydetec.app.activities.SplashActivity

/** Opens the app (SplashActivity) once the device has booted, when the "auto_start" setting is on. */
class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        AppHelpers.migrateAutoStartPref(context)
        if (!context.getSharedPreferences("UnitVBootAutoStart", Context.MODE_PRIVATE).getBoolean("auto_start", false)) return
        context.startActivity(Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** Intent flags of none (AppHelpers.setAutoStart reads it). */
        const val noFlags = 0
    }
}
