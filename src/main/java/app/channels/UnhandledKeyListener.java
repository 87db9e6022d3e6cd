/*
 * Fallback for key presses that no view consumed on the channels screen. It acts only on key-down
 * events while the content is visible and no channel focus restore is running, and it offers the
 * event to the fragment's handleKeyEvent first.
 */
package app.channels;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class UnhandledKeyListener implements ViewCompat.OnUnhandledKeyEventListenerCompat {
    public final ChannelsFragment owner;

    public UnhandledKeyListener(ChannelsFragment channelsFragment) {
        this.owner = channelsFragment;
    }

    @Override // ViewCompat.OnUnhandledKeyEventListenerCompat
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        ChannelsFragment channelsFragment = this.owner;
        if (channelsFragment.isContentVisible() && !channelsFragment.getChannelFocusRestoreActive() && keyEvent.getAction() == 0) {
            if (channelsFragment.handleKeyEvent(keyEvent)) {
                return true;
            }
            // Left keys (D-pad left and numpad 4) go to handleBackNavigation, right keys (D-pad
            // right and numpad 6) go to handleBackFromCategories, and other keys are not consumed.
            switch (keyEvent.getKeyCode()) {
                case 21:
                case 148:
                    return channelsFragment.handleBackNavigation();
                case 22:
                case 150:
                    return channelsFragment.handleBackFromCategories();
            }
        }
        return false;
    }
}
