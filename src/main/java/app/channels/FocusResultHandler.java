/*
 * Callback that takes a Boolean focus result for a stream and acts only while that stream is still
 * the fragment's focused-selected one. If focus was not reached, it selects the stream in the
 * channel adapter and makes it visible. In both cases it then clears the preview for that stream.
 */
package app.channels;

import app.channels.ui.ChannelAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FocusResultHandler implements Function1 {
    public final ChannelsFragment owner;
    public final int streamId;

    public FocusResultHandler(ChannelsFragment channelsFragment, int streamId) {
        this.owner = channelsFragment;
        this.streamId = streamId;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException if null is passed.
        boolean focused = (Boolean) obj;
        ChannelsFragment channelsFragment = this.owner;
        int streamId = this.streamId;
        if (channelsFragment.getFocusedSelectedChannelStreamId() == streamId) {
            if (!focused) {
                ChannelAdapter channelAdapter = channelsFragment.getCanalAdapter();
                if (channelAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canalAdapter");
                    throw null;
                }
                channelAdapter.selectStream(streamId);
                channelsFragment.ensureChannelVisible(streamId);
            }
            channelsFragment.clearPreviewIfMatches(streamId);
        }
        return Unit.INSTANCE;
    }
}
