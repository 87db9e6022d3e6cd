/*
 * Adapts a Runnable to a Choreographer frame callback, running it on the frame and ignoring the
 * frame time.
 */
package app.platform;

import android.view.Choreographer;

public final class ChoreographerRunnableAdapter implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public ChoreographerRunnableAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
