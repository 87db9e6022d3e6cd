/*
 * Touch listener shared by channel rows ($state 0) and a ClickTimeTracker (any other state).
 * onTouch returns false on every path, so click handling and other touch processing still run.
 */
package app.channels.ui;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.cydetec.app.widgets.ClickTimeTracker;

import java.util.Date;

/** onTouch de {@code ChannelViewHolder} ($state=0) e {@code ClickTimeTracker} (demais). */
public final class ChannelTouchListener implements View.OnTouchListener {
    public final int $state;
    public final Object target;

    public ChannelTouchListener(Object target, int state) {
        $state = state;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch ($state) {
            case 0:
                // On ACTION_DOWN (0) from a touchscreen, mouse or stylus, it sets the holder's
                // pointerDown flag. The click listener reads and clears this flag to tell touch
                // selections from key selections.
                if (event.getActionMasked() == 0 && (event.isFromSource(InputDevice.SOURCE_TOUCHSCREEN) || event.isFromSource(InputDevice.SOURCE_MOUSE) || event.isFromSource(InputDevice.SOURCE_STYLUS))) {
                    ((ChannelViewHolder) target).pointerDown = true;
                }
                return false;
            default:
                ClickTimeTracker tracker = (ClickTimeTracker) target;

                // On ACTION_UP (1), the time since the tracker's last click is tested against a 0
                // to 300 ms window. The tracker is then reset, armed again, and stamped with the
                // current wall-clock time.
                if (event.getAction() == 1) {
                    long timeOfLastClick = (new Date()).getTime() - tracker.lastClickTime;
                    boolean inWindow = timeOfLastClick >= 0L && timeOfLastClick <= 300L;
                    if (!inWindow) {
                        tracker.armed = false;
                    }

                    tracker.resetState();
                    tracker.armed = true;
                    tracker.lastClickTime = (new Date()).getTime();
                }

                return false;
        }
    }
}
