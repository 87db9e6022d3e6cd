/*
 * Forwards AudioTrack stream events, delivered on the registrar's handler, to the renderer that
 * listens to the sink. Data requests and tear-down take the same path. Events from any track other
 * than the sink's current audioTrack are dropped, and nothing happens when there is no listener or
 * the output is not playing. Otherwise d(2) is called through the renderer's wakeupListener, if
 * one is set.
 */
package app.media.pipeline;

import android.media.AudioTrack;

public final class AudioStreamEventCallback extends AudioTrack.StreamEventCallback {
    public final StreamCallbackRegistrar registrar;

    public AudioStreamEventCallback(StreamCallbackRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final void onDataRequest(AudioTrack track, int size) {
        if (track.equals(registrar.sink.audioTrack)) {
            AudioTrackOutput output = registrar.sink;
            DelegatingHolder delegatingHolder = output.listener;
            if (delegatingHolder == null) {
                return;
            }
            if (output.playing) {
                // The listener's target must be an AudioCodecRenderer at this point, or the cast
                // fails.
                N0.E_2 wakeupListener = ((AudioCodecRenderer) delegatingHolder.target).wakeupListener;
                if (wakeupListener != null) {
                    wakeupListener.a.B.d(2);
                }
            }
        }
    }

    @Override
    public final void onTearDown(AudioTrack track) {
        if (track.equals(registrar.sink.audioTrack)) {
            AudioTrackOutput output = registrar.sink;
            DelegatingHolder delegatingHolder = output.listener;
            if (delegatingHolder == null) {
                return;
            }
            if (output.playing) {
                N0.E_2 wakeupListener = ((AudioCodecRenderer) delegatingHolder.target).wakeupListener;
                if (wakeupListener != null) {
                    wakeupListener.a.B.d(2);
                }
            }
        }
    }
}
