/*
 * Registers one AudioStreamEventCallback for an AudioTrackOutput, with events run on the looper of
 * the constructing thread, which must have one. unregister removes the callback and then clears
 * every message still queued on that handler, discarding pending events.
 */
package app.media.pipeline;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

public final class StreamCallbackRegistrar {
    public final AudioStreamEventCallback callback;
    public final Handler handler;
    public final AudioTrackOutput sink;

    public StreamCallbackRegistrar(AudioTrackOutput sink) {
        this.sink = sink;
        this.handler = new Handler(Looper.myLooper());
        this.callback = new AudioStreamEventCallback(this);
    }

    public void register(AudioTrack audioTrack) {
        Handler handler = this.handler;
        audioTrack.registerStreamEventCallback(new HandlerExecutor(handler), callback);
    }

    public void unregister(AudioTrack audioTrack) {
        audioTrack.unregisterStreamEventCallback(callback);
        handler.removeCallbacksAndMessages(null);
    }
}
