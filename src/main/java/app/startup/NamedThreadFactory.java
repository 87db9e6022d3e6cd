/*
 * Thread factory whose variant picks the thread name. 0 names threads for the background view
 * panel and any other value names them for the logo view panel.
 */
package app.startup;

import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.activities.LogoView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/** [ThreadFactory] that names its threads and marks them as daemons. */
public final class NamedThreadFactory implements ThreadFactory {
    public final int variant;

    public NamedThreadFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.variant) {
            case 0:
                Thread thread = new Thread(runnable, "BackgroundView-panel");
                // Daemon threads do not keep the JVM running once all non-daemon threads have
                // ended.
                thread.setDaemon(true);
                return thread;
            default:
                Thread thread2 = new Thread(runnable, "LogoView-panel");
                thread2.setDaemon(true);
                return thread2;
        }
    }
}
