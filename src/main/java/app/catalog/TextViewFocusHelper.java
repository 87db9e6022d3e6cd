/*
 * Keeps a TextView on one line, cut with an end ellipsis, and ties its activated state to the
 * focus of another view. setupFocusHighlight resets the text view and installs a
 * FocusChangeListener on the view once, tracked by a tag. If the view already has focus, it
 * activates the text and posts a DispatchRunnable to run on the main looper 2000 ms later. A
 * second tag remembers that runnable, so cancelPendingReset can remove it before another one is
 * posted.
 */
package app.catalog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.DispatchRunnable;
import app.startup.FocusChangeListener;

public abstract class TextViewFocusHelper {

    /**
     * Bound to the main looper, so posted runnables run on the main thread no matter which thread
     * posts them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void resetTextView(TextView textView) {
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // A marquee repeat limit of 0 together with an unselected state means the text never
        // scrolls; long text is cut at the end instead.
        textView.setMarqueeRepeatLimit(0);
        textView.setSelected(false);
        textView.setHorizontallyScrolling(false);
    }

    public static void setupFocusHighlight(TextView textView, View view) {
        resetTextView(textView);

        // Tag 2131362517 marks views whose focus listener is already installed
        if (Intrinsics.areEqual(view.getTag(2131362517), Boolean.TRUE)) {
            // For a view that is already wired up, only the activated state is synced to its
            // current focus; no listener or runnable is added.
            if (view.hasFocus()) {
                textView.setActivated(true);
            } else {
                textView.setActivated(false);
            }

            textView.refreshDrawableState();
            return;
        }

        view.setTag(2131362517, Boolean.TRUE);
        view.setOnFocusChangeListener(new FocusChangeListener(textView, view, 1));

        if (view.hasFocus()) {
            textView.setActivated(true);
            textView.refreshDrawableState();

            // Clears any earlier runnable first, so the tag holds at most one pending runnable per
            // view.
            cancelPendingReset(view);

            // Tag 2131362516 holds the pending delayed runnable so it can be cancelled
            DispatchRunnable dispatchRunnable = new DispatchRunnable(view, 21, textView);
            view.setTag(2131362516, dispatchRunnable);

            mainHandler.postDelayed(dispatchRunnable, 2000L);
        }
    }

    public static void cancelPendingReset(View view) {
        Object tag = view.getTag(2131362516);
        Runnable runnable;

        if (tag instanceof Runnable) {
            runnable = (Runnable) tag;
        } else {
            runnable = null;
        }

        if (runnable == null) {
            return;
        }

        mainHandler.removeCallbacks(runnable);
        view.setTag(2131362516, null);
    }
}
