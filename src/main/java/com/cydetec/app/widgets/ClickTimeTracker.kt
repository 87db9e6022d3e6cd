package com.cydetec.app.widgets

import java.util.Date

/** Click timing of a view: the last release time, whether a quick second click is armed, and focus. */
class ClickTimeTracker {
    var focused = false
    @JvmField
    var armed = false
    @JvmField
    var lastClickTime = 0L
    var running = false

    fun setArmed(value: Boolean) {
        armed = value
    }

    fun updateTime() {
        lastClickTime = Date().time
    }

    fun resetState() {
        armed = false
        running = false
    }
}
