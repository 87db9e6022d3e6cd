/*
 * Adapts a Handler to Executor, posting each command to the handler's looper instead of running it
 * on the caller.
 */
package app.media.pipeline;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
