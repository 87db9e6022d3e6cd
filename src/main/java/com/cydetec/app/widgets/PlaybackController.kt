package com.cydetec.app.widgets

/** Playback state holder of a player control; setting the state again re-applies it. */
class PlaybackController {
    private var playbackState = 0

    fun getPlaybackState(): Int = playbackState

    fun setPlaybackState(state: Int) {
        playbackState = state
    }
}
