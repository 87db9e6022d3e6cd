package com.cydetec.app

import com.cydetec.app.database.AppDatabase

/**
 * Test helper: forgets the process-wide AppDatabase so the next getInstance opens one in this test's
 * data dir (Robolectric gives every test a new app but keeps static fields between tests).
 */
fun freshDatabase() {
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
