/*
 * Handles key-downs on a channel row. Enter keys select the row through the holder, D-pad left
 * runs the adapter's back handler, and D-pad up is swallowed on the first row when no up target is
 * set. Key-ups and all other keys are not consumed, so default focus navigation still handles
 * them.
 */
package app.channels.ui;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.ChannelAction;

public final class ChannelKeyListener implements View.OnKeyListener {
    public final ChannelAdapter adapter;
    public final ChannelViewHolder holder;

    public ChannelKeyListener(ChannelAdapter adapter, ChannelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final ChannelAdapter _adapter = adapter;
            final ChannelViewHolder _holder = holder;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER: {
                    int adapterPosition = _holder.getBindingAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // Stamps the select time before selecting, as the click listener does; the
                        // false flag marks this as a key selection rather than a touch.
                        _holder.lastSelectTime = SystemClock.elapsedRealtime();
                        _holder.selectPosition(adapterPosition, false);
                        return true;
                    }
                    return false;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    ChannelAction result = _adapter.backHandler;
                    if (result != null) {
                        result.invoke();
                        return true;
                    }
                    return false;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    int i = _holder.getBindingAdapterPosition();
                    // Returning true consumes the key, so focus cannot leave the top of the list.
                    // Otherwise the row's nextFocusUpId and default navigation take over.
                    if (i == 0 && _adapter.focusUpId == -1) {
                        return true;
                    }
                    return false;
                }
                default:
                    return false;
            }
        }

        return false;
    }
}
