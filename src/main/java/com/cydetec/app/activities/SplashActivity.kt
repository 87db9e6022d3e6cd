/*
 * Runs the startup screen: onCreate starts the background and logo animations, fades the root in
 * over 520 ms, shows an indeterminate spinner, loads "UnitVPrefs", applies ApiClient preferences
 * and launches runSplashStartup on the main-thread lifecycle scope. The remaining public methods
 * are helpers for that startup flow. They check the base URL in a coroutine, store a new base URL,
 * schedule navigation after 5 seconds, or replace the task with ErrorActivity. sharedPreferences
 * is assigned before the startup coroutine starts, so applyBaseUrl can use it.
 */
package com.cydetec.app.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import com.cydetec.app.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.catalog.AppHelpers
import kotlinx.coroutines.launch
import app.startup.FontScaleBaseActivity
import app.startup.SplashNavigationTask
import app.startup.runSplashStartup
import app.startup.splashRouteJob

/**
 * Entry screen. It fades in, shows an indeterminate spinner and runs runSplashStartup.
 */
class SplashActivity : FontScaleBaseActivity() {

    /**
     * Assigned in onCreate; applyBaseUrl writes "baseUrl" here, which SeriesSeasonsActivity later
     * reads.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelpers.hideSystemUi(this)
        setContentView(R.layout.activity_splash)

        startBackgroundAnimations()
        findViewById<View>(R.id.splash_root)?.apply {
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(520)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }

        findViewById<CircularProgressIndicator>(R.id.splash_progress)?.apply {
            isIndeterminate = true
            visibility = View.VISIBLE
        }

        sharedPreferences = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        // Runs before the startup coroutine launches, so the client already has the stored
        // preferences.
        ApiClient.applyPreferences(this)

        // lifecycleScope runs this on the main thread and cancels it on destroy.
        lifecycleScope.launch { runSplashStartup(this@SplashActivity) }
    }

    fun startBackgroundAnimations() {
        findViewById<BackgroundView>(R.id.backgroundView).startAnimation()
        findViewById<LogoView>(R.id.logoView).startAnimation()
    }

    fun checkBaseUrl() {
        lifecycleScope.launch { splashRouteJob() }
    }

    fun applyBaseUrl(baseUrlFromPrefs: String?) {
        // Null or blank input is ignored. A URL that ApiClient.setBaseUrl rejects by throwing is
        // not persisted either.
        if (!baseUrlFromPrefs.isNullOrBlank()) {
            try {
                ApiClient.setBaseUrl(baseUrlFromPrefs)
            } catch (_: Exception) {
                return
            }

            sharedPreferences.edit()
                .putString("baseUrl", baseUrlFromPrefs)
                .apply()
        }
    }

    fun startDelayedNavigation() {
        Handler(Looper.getMainLooper()).postDelayed(
            SplashNavigationTask(this, 1),
            5000L
        )
    }

    fun openErrorScreen() {
        val errorIntent = Intent(this, ErrorActivity::class.java)
        // Clearing the task means back from the error screen cannot return to the splash.
        errorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(errorIntent)
        finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onResume() {
        super.onResume()
        AppHelpers.hideSystemUi(this)
    }
}
