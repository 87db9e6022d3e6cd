/*
 * A main-looper Handler that forwards each dispatched message to a wrapped handler, so the wrapped
 * handler's logic runs on the main thread whatever looper it was built on.
 */
package app.catalog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SafeHandler extends Handler {
    public final Handler delegate;

    public SafeHandler(Handler handler) {
        super(Looper.getMainLooper());
        this.delegate = handler;
    }

    // Runtime exceptions thrown by the wrapped handler are swallowed
    @Override // android.os.Handler
    public final void dispatchMessage(Message message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "msg");
        try {
            this.delegate.dispatchMessage(message);
        } catch (RuntimeException unused) {
        }
    }
}
