/*
 * Notifies an F0.V_2 listener about the stored index: kind 0 calls e with the index alone, while
 * any other kind calls r with the index and the snapshot's l flag, read when a runs.
 */
package app.player2;

public final class IndexedStateNotifier implements I0.k_2 {

    public final int kind;
    public final N0.Z_2 state;
    public final int index;

    public IndexedStateNotifier(N0.Z_2 state, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
    }

    @Override
    public final void a(Object object) {
        int n = this.kind;
        F0.V_2 listener = (F0.V_2)object;
        switch (n) {
            case 0: {
                N0.Z_2 playerSnapshot = this.state;
                F0.c0 currentData = playerSnapshot.a;
                listener.e(this.index);
                return;
            }
        }
        N0.Z_2 playerSnapshot = this.state;
        boolean bl = playerSnapshot.l;
        listener.r(this.index, bl);
    }
}
