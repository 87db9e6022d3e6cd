package app.startup

import androidx.activity.OnBackPressedCallback
import app.channels.ChannelsFragment

/**
 * Back key of the live section: leaves the inline fullscreen, then goes from the channel list back
 * to the categories; otherwise the press goes on to the next handler.
 */
class BackPressCallback(private val fragment: ChannelsFragment, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        if (fragment.exitFullscreenIfActive() || fragment.handleDpadLeft()) return
        // Disabled while re-dispatching so the press reaches the next callback, then re-enabled.
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        fragment.updateBackCallback()
    }
}
