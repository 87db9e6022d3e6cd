/*
 * Schedules a Runnable for the next frame through the calling thread's Choreographer, which needs
 * a Looper thread.
 */
package app.platform;

import android.view.Choreographer;

public abstract class FramePoster {
    public static void postFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new ChoreographerRunnableAdapter(runnable));
    }
}
