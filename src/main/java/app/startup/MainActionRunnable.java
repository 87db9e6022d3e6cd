/*
 * Each instance holds one fragment and a fixed action code, and run() makes a single call or
 * guarded check on that fragment. Action 0 is handled by the first switch and returns. Every other
 * code falls to the second switch, where 1 and 8 both render the EPG schedule and 2 and 10 both
 * hide the mobile chrome. Actions 0, 3, 12 and the default first check that the content is
 * visible, so in those branches a runnable that fires late does nothing.
 */
package app.startup;

import app.channels.ChannelsFragment;

// Runs one of ChannelsFragment's deferred UI actions, selected by action.
public final class MainActionRunnable implements Runnable {

    public final int action;
    public final ChannelsFragment owner;

    public MainActionRunnable(ChannelsFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ChannelsFragment fragment = (ChannelsFragment) owner;
                // With no binding or with hidden content there is nothing to scroll, so the action
                // ends here.
                if (fragment.binding == null || !fragment.isContentVisible()) {
                    return;
                }
                // Target order is the focus-locked channel, then the selected stream, then the saved
                // stream. Only positive ids count, and Integer.MIN_VALUE means no target.
                int targetId = fragment.getLockedFocusStreamId() > 0
                        ? fragment.getLockedFocusStreamId()
                        : fragment.getSelectedStream() != null && fragment.getSelectedStream().getStreamId() > 0
                                ? fragment.getSelectedStream().getStreamId()
                                : fragment.getSavedStreamId() > 0 ? fragment.getSavedStreamId() : Integer.MIN_VALUE;
                // With no target, preview focus is switched off instead. Example: a locked id of 0
                // and a selected stream of 42 give a target of 42.
                if (targetId == Integer.MIN_VALUE) {
                    fragment.disablePreviewFocus();
                    return;
                }
                // If 42 is already the focused selected channel it is only re-centered. Otherwise
                // scrollToChannel brings it into view.
                if (fragment.getFocusedSelectedChannelStreamId() == targetId) {
                    fragment.centerChannel(targetId, null);
                    return;
                }
                fragment.scrollToChannel(targetId);
                return;
        }

        switch (action) {
            case 1:
                ((ChannelsFragment) owner).renderEpgSchedule();
                break;
            case 2:
                ((ChannelsFragment) owner).hideMobileChrome(true);
                break;
            case 3:
                ChannelsFragment fragment2 = (ChannelsFragment) owner;
                if (fragment2.isContentVisible()) {
                    // Playback resumes with the fragment's stored fullscreen flag, and only while
                    // the content is visible.
                    fragment2.restorePlayback(fragment2.getRestoreFullscreen());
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
                ((ChannelsFragment) owner).restoreState();
                break;
            case 8:
                ((ChannelsFragment) owner).renderEpgSchedule();
                break;
            case 9:
                ((ChannelsFragment) owner).hideChannelOsd();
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
                // Integer.MIN_VALUE marks that no channel is focused, so nothing is centered.
                if (fragment4.getFocusedSelectedChannelStreamId() != Integer.MIN_VALUE) {
                    fragment4.centerChannel(fragment4.getFocusedSelectedChannelStreamId(), null);
                    break;
                }
                break;
            // Any action above 13 lands here. It restores the selection, or else schedules a
            // restore pass for a pending one. This happens only when the binding exists, the
            // fragment is resumed and not hidden, and focus is not locked.
            default:
                // Negative action codes also end up in this default branch.
                ChannelsFragment fragment5 = (ChannelsFragment) owner;
                if (fragment5.getBinding() != null && fragment5.isResumed() && !fragment5.isHidden()
                        && !fragment5.isFocusLocked()) {
                    if (fragment5.getSelectionRestored() && fragment5.hasSelection()) {
                        fragment5.restoreSelection(fragment5.getResumePlaybackOnRestore());
                        break;
                    }
                    if (fragment5.hasPendingRestore()) {
                        fragment5.scheduleRestore();
                        break;
                    }
                }
                break;
        }
    }
}
