package app.startup;

import app.channels.ChannelsFragment;

// Runs one of ChannelsFragment's deferred UI actions, selected by action.
public final class MainActionRunnable implements Runnable {

    public final int action;
    public final ChannelsFragment owner;

    /**
     * action picks the ChannelsFragment call. 1 and 8 share one call, and so do 2 and 10.
     */
    public MainActionRunnable(ChannelsFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            // Every path of action 0 returns, so the second switch never sees 0.
            case 0:
                ChannelsFragment fragment = (ChannelsFragment) owner;
                if (fragment.binding == null || !fragment.isContentVisible()) {
                    return;
                }
                // Target order is the preview channel, then the current stream, then the pending
                // stream. Only positive ids count, and Integer.MIN_VALUE means no target.
                int targetId = fragment.previewChannelId > 0
                        ? fragment.previewChannelId
                        : fragment.currentStream != null && fragment.currentStream.getStreamId() > 0
                                ? fragment.currentStream.getStreamId()
                                : fragment.pendingStreamId > 0 ? fragment.pendingStreamId : Integer.MIN_VALUE;
                if (targetId == Integer.MIN_VALUE) {
                    fragment.clearPreviewFocus();
                    return;
                }
                // Already focused, so it selects directly instead of scrolling.
                if (fragment.focusedStreamId == targetId) {
                    fragment.selectChannelById(targetId, null);
                    return;
                }
                ChannelsFragment.scrollToChannel(fragment, targetId, 12);
                return;
        }

        switch (action) {
            case 1:
                ((ChannelsFragment) owner).updateEpgLines();
                break;
            case 2:
                ((ChannelsFragment) owner).hideMobileChrome(true);
                break;
            case 3:
                ChannelsFragment fragment2 = (ChannelsFragment) owner;
                if (fragment2.isContentVisible()) {
                    fragment2.reselectStream(fragment2.requestPreviewFocus);
                    break;
                }
                break;
            case 4:
                ((ChannelsFragment) owner).updateCategoryCounts();
                break;
            case 5:
                ((ChannelsFragment) owner).initPlayer();
                break;
            case 6:
                ((ChannelsFragment) owner).updateBackCallback();
                break;
            case 7:
                ((ChannelsFragment) owner).restoreSelection();
                break;
            case 8:
                ((ChannelsFragment) owner).updateEpgLines();
                break;
            case 9:
                ((ChannelsFragment) owner).hideLiveOsd();
                break;
            case 10:
                ((ChannelsFragment) owner).hideMobileChrome(true);
                break;
            case 11:
                ((ChannelsFragment) owner).getViewModel().reload();
                break;
            case 12:
                ChannelsFragment fragment3 = (ChannelsFragment) owner;
                if (fragment3.isContentVisible()) {
                    fragment3.focusSelectedChannel();
                }
                break;
            case 13:
                ChannelsFragment fragment4 = (ChannelsFragment) owner;
                // Integer.MIN_VALUE marks that no stream is focused.
                if (fragment4.focusedStreamId != Integer.MIN_VALUE) {
                    fragment4.selectChannelById(fragment4.focusedStreamId, null);
                    break;
                }
                break;
            // Any action above 13 lands here. It restores the selection, or else schedules a
            // refresh for a pending preview. This happens only when the binding exists, u() is
            // true, s() is false and the preview is not locked.
            default:
                ChannelsFragment fragment5 = (ChannelsFragment) owner;
                if (fragment5.binding != null && fragment5.u() && !fragment5.s()
                        && !fragment5.isPreviewLocked()) {
                    if (fragment5.needsRestore && fragment5.hasStreamToShow()) {
                        fragment5.restoreSelectedStream(fragment5.pendingUserSelect);
                        break;
                    }
                    if (fragment5.hasPendingPreview()) {
                        fragment5.scheduleRefresh();
                        break;
                    }
                }
                break;
        }
    }
}
