package com.cydetec.app

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not one of the tests: surefire runs it only when named with -Dtest=AppStart).
 * Starts the stub (or uses -Dapp.stub), launches the manifest's launcher activity, follows the activities
 * it starts and prints each one with the texts it shows. -Dapp.user / -Dapp.pass log in on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val given = System.getProperty("app.stub")
        val stub = if (given.isNullOrBlank()) AppRun.startStub() else null
        val base = given?.takeIf { it.isNotBlank() } ?: stub!!.baseUrl()
        AppRun.pointAppAt(base)
        println("stub: $base")
        val launch = AppRun.context.packageManager.getLaunchIntentForPackage(AppRun.context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClassName(AppRun.context, "com.cydetec.app.activities.SplashActivity")
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        var activity: Activity = Robolectric.buildActivity(cls, launch).setup().get()
        show(activity)
        val user = System.getProperty("app.user")
        val pass = System.getProperty("app.pass")
        var typed = false
        repeat(6) {
            var next: Activity? = null
            AppRun.runUntil(20_000) { next = AppRun.follow(activity); next != null }
            val reached = next ?: return@repeat
            activity = reached
            AppRun.runUntil(1_500) { false }
            show(activity)
            if (!typed && !user.isNullOrBlank() && activity.javaClass.simpleName == "LoginActivity") {
                typed = true
                val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
                activity.findViewById<EditText>(id("edtUser")).setText(user)
                activity.findViewById<EditText>(id("edtPass")).setText(pass)
                println("typed $user / ****** and pressed ${activity.findViewById<Button>(id("btnEntrar")).text}")
                activity.findViewById<Button>(id("btnEntrar")).performClick()
            }
        }
        stub?.stop()
    }

    private fun show(activity: Activity) {
        println("== activity: ${activity.javaClass.name}")
        AppRun.texts(activity.window.decorView).forEach { println("   $it") }
    }
}
