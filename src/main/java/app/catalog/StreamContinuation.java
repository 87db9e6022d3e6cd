/*
 * Holds the paused state of PlayerRepository.resolveStream. invokeSuspend stores the resumed
 * value, sets the top bit of label and calls resolveStream again with nulls and this object, so it
 * takes its state from these fields.
 */
package app.catalog;

import app.playback.PlayerRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
    public PlayerRepository L$0;
    public f.j_2 L$1;
    public Long L$2;
    public int label;
    public Object result;
    public final PlayerRepository this$0;

    public StreamContinuation(PlayerRepository playerRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = playerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveStream(null, null, null, this);
    }
}
