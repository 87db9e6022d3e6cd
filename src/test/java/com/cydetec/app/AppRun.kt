package com.cydetec.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.IptvPanelStub
import java.nio.file.Paths
import java.time.Duration

/** Test helpers: the server stand-in, the app's settings pointed at it, and driving activities as Android would. */
object AppRun {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Starts stubs/ on a free loopback port with a fresh copy of stubs/data.json. */
    fun startStub(): IptvPanelStub = IptvPanelStub.start(0, Paths.get("stubs/data.json"))

    /** The settings a user or a build would give: the panel and IPTV server are the stub, no custom DNS server. */
    fun pointAppAt(baseUrl: String) {
        context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit()
            .putString("panel_root_base_url", baseUrl)
            .putString("selected_dns", "none")
            .commit()
    }

    /** A saved login, as a previous session of the app leaves it. */
    fun saveLogin(baseUrl: String, user: String, pass: String) {
        context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit()
            .putString("baseUrl", baseUrl).putString("username", user).putString("password", pass)
            .putBoolean("isLoggedIn", true).commit()
    }

    /** Runs the main looper (and lets background work finish) until [done] holds or [timeoutMs] passes. */
    fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The activity that [from] started last, created and resumed, or null. */
    fun follow(from: Activity): Activity? {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The shown texts of a view tree, in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
