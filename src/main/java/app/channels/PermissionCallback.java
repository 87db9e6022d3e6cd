/*
 * Callback for a permission check on a live stream: only a GRANTED result plays the stream from
 * the list, any other result does nothing, and a null result throws.
 */
package app.channels;

import app.catalog.PermissionResult;
import com.cydetec.app.models.LiveStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionCallback implements Function1 {
    /**
     * Passed unchanged to playFromList.
     */
    public final boolean autoPlay;
    public final LiveStream stream;
    public final ChannelsFragment owner;

    public PermissionCallback(ChannelsFragment channelsFragment, LiveStream liveStream, boolean autoPlay) {
        this.owner = channelsFragment;
        this.stream = liveStream;
        this.autoPlay = autoPlay;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        PermissionResult permissionResult = (PermissionResult) obj;
        Intrinsics.checkNotNullParameter(permissionResult, "result");
        if (permissionResult == PermissionResult.GRANTED) {
            this.owner.playFromList(this.stream, this.autoPlay);
        }
        return Unit.INSTANCE;
    }
}
