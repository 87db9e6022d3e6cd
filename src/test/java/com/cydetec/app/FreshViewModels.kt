package com.cydetec.app

import androidx.lifecycle.ViewModelProvider

/**
 * Test helper: forgets the process-wide AndroidViewModelFactory, which keeps the Application of the test that
 * first made one (Robolectric keeps static fields between tests), so view models get this test's app.
 */
fun freshViewModelFactory() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}
