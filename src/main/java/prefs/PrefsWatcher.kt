package prefs

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls [onChanged] with the new "selected_dns" value each time it changes in [prefs], until
 * [owner] is destroyed.
 */
class PrefsWatcher(
    owner: LifecycleOwner,
    private val prefs: SharedPreferences,
    private val onChanged: (String) -> Any?,
) : SharedPreferences.OnSharedPreferenceChangeListener, DefaultLifecycleObserver {

    init {
        prefs.registerOnSharedPreferenceChangeListener(this)
        owner.lifecycle.addObserver(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "selected_dns") onChanged(sharedPreferences.getString(key, null) ?: "8.8.8.8")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        prefs.unregisterOnSharedPreferenceChangeListener(this)
    }
}
