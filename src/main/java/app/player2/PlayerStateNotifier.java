/*
 * Reports one field of a player snapshot to an F0.V_2 listener, and kind chooses both the field
 * and the listener method; the snapshot is read when a runs, not when the notifier is built.
 */
package app.player2;

public final class PlayerStateNotifier implements I0.k_2 {

    public final int kind;
    public final N0.Z_2 state;

    public PlayerStateNotifier(N0.Z_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void a(Object object) {
        int n = this.kind;
        F0.V_2 dialogListener = (F0.V_2) object;
        // Kinds 0 and 1 send the same field f, to A and to b respectively; kind 2 reads d from the
        // snapshot's i field.
        switch (n) {
            case 0: {
                dialogListener.A(this.state.f);
                return;
            }
            case 1: {
                dialogListener.b(this.state.f);
                return;
            }
            case 2: {
                dialogListener.h(this.state.i.d);
                return;
            }
            case 3: {
                N0.Z_2 playerSnapshot = this.state;
                boolean bl = playerSnapshot.g;
                dialogListener.getClass();
                bl = playerSnapshot.g;
                dialogListener.j(bl);
                return;
            }
            case 4: {
                N0.Z_2 playerSnapshot = this.state;
                boolean bl = playerSnapshot.l;
                int n2 = playerSnapshot.e;
                // The listener receives e first and l second.
                dialogListener.q(n2, bl);
                return;
            }
            case 5: {
                n = this.state.e;
                dialogListener.s(n);
                return;
            }
            case 6: {
                n = this.state.m;
                dialogListener.d(n);
                return;
            }
            case 7: {
                dialogListener.C(this.state.k());
                return;
            }
        }
        // Any kind outside 0 to 7, negative ones included, ends here and reports n through g.
        N0.Z_2 playerSnapshot = this.state;
        boolean bl = playerSnapshot.n;
        dialogListener.g(bl);
    }
}
