/*
 * Checks that the package's launch intent names SplashActivity and that the splash, with no login
 * saved, shows its root view, starts LoginActivity within five seconds and finishes.
 */
package com.cydetec.app.activities

import com.cydetec.app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun launcherWithNoSavedLoginShowsSplashThenOpensLogin() {
        val launch = AppRun.context.packageManager.getLaunchIntentForPackage(AppRun.context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertNotNull(splash.findViewById(com.cydetec.app.R.id.splash_root))
        // nextStartedActivity consumes the intent it returns, so the class check runs inside the
        // wait, on the first intent seen.
        assertEquals(true, AppRun.runUntil(5_000) { shadowOf(splash).nextStartedActivity?.also { next ->
            assertEquals(LoginActivity::class.java.name, next.component!!.className)
        } != null })
        assertEquals(true, splash.isFinishing)
    }
}
