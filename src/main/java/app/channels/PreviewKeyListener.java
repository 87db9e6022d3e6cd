/*
 * Handles key presses on the channels screen's preview. Kind 0 only sends focus back to the
 * selected channel, while any other kind can also start the preview of the selected stream. Keys
 * are consumed only on key down and only for the codes handled.
 */
package app.channels;

import android.view.KeyEvent;
import android.view.View;

import app.catalog.AppHelpers;

import com.cydetec.app.models.LiveStream;

public final class PreviewKeyListener implements View.OnKeyListener {
    public final int kind;
    public final ChannelsFragment fragment;

    public PreviewKeyListener(ChannelsFragment channelsFragment, int i) {
        this.kind = i;
        this.fragment = channelsFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        ChannelsFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    boolean z;
                    // DPAD_LEFT or NUMPAD_4 moves focus back to the channel list.
                    if (keyEvent.getAction() != 0 || i != 21 && i != 148) {
                        z = false;
                    } else {
                        fragment.focusSelectedChannel();
                        z = true;
                    }
                    return z;
                }
            default:
                // Only ACTION_DOWN (0) is handled; the matching key up returns false.
                if (keyEvent.getAction() == 0) {
                    boolean z = true;
                    if (i != 21) {
                        // Center, enter, A, select and numpad enter start the preview.
                        if (i != 23 && i != 66 && i != 96 && i != 109) {
                            if (i == 148) {
                                fragment.focusSelectedChannel();
                                return z;
                            }
                            // Any other code returns false, leaving it to the view system.
                            if (i != 160) {
                                return false;
                            }
                        }
                        // The selected stream takes priority and the displayed stream is the
                        // fallback. With neither, a toast from a string resource is shown and the
                        // key is still consumed.
                        LiveStream stream = fragment.getSelectedStream();
                        if (stream == null) {
                            stream = fragment.getDisplayedStream();
                        }
                        if (stream == null) {
                            AppHelpers.makeToastFromResource(fragment.requireContext(), 2131886132).show();
                            return z;
                        }
                        fragment.startPreview(stream);
                        return z;
                    }
                    fragment.focusSelectedChannel();
                    return z;
                }
                return false;
        }
    }
}
