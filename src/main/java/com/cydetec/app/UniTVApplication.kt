package com.cydetec.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.player.LifecycleStopObserver

/** The app's Application: pauses the shared live player when the whole app goes to the background. */
class UniTVApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleStopObserver())
    }

    companion object {
        const val appState = 0
    }
}
