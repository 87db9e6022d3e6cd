package app.channels;

import android.view.ViewTreeObserver;

/**
 * Forwards every global layout pass to renderEpgSchedule, so it fires repeatedly, not once.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChannelsFragment fragment;

    public LayoutReadyListener(ChannelsFragment channelsFragment) {
        this.fragment = channelsFragment;
    }

    @Override
    public final void onGlobalLayout() {
        this.fragment.renderEpgSchedule();
    }
}
