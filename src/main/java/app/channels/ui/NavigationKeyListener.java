/*
 * Key handler for category rows. Enter keys become a click on the row, D-pad left is swallowed
 * when the adapter's wrapAround flag is set, and D-pad up is swallowed when the listener was built
 * with blockUpKey. Only key-downs are examined; returning false leaves default focus movement in
 * place.
 */
package app.channels.ui;

import android.view.KeyEvent;
import android.view.View;

public final class NavigationKeyListener implements View.OnKeyListener {
    public final boolean blockUpKey;
    public final CategoryAdapter adapter;
    public final CategoryViewHolder holder;

    public NavigationKeyListener(boolean blockUpKey, CategoryAdapter adapter, CategoryViewHolder holder) {
        this.blockUpKey = blockUpKey;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            final boolean _blockUpKey = blockUpKey;
            final CategoryAdapter _adapter = adapter;
            final CategoryViewHolder _holder = holder;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER: {
                    // performClick sends Enter keys through the row's click listener, so key and
                    // touch selection share one path.
                    _holder.itemView.performClick();
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return (_adapter.wrapAround);
                case KeyEvent.KEYCODE_DPAD_UP: {
                    return _blockUpKey;
                }
                default:
                    return false;
            }
        }

        return false;
    }
}
