/*
 * Runnable posted to defer a channel list action for one stream id on a ChannelsFragment. Kind 0
 * makes sure the channel is visible, but only while the content is visible, and every other kind
 * centers the channel with a null second argument.
 */
package app.channels;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final ChannelsFragment owner;
    public final int streamId;

    /**
     * Note the argument order: the stream id comes before the kind.
     */
    public DelayedAction(ChannelsFragment channelsFragment, int streamId, int kind) {
        this.kind = kind;
        this.owner = channelsFragment;
        this.streamId = streamId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int streamId = this.streamId;
        ChannelsFragment channelsFragment = this.owner;
        switch (kind) {
            case 0:
                if (channelsFragment.isContentVisible()) {
                    channelsFragment.ensureChannelVisible(streamId);
                    return;
                }
                return;
            case 1:
                channelsFragment.centerChannel(streamId, null);
                return;
            default:
                channelsFragment.centerChannel(streamId, null);
                return;
        }
    }
}
