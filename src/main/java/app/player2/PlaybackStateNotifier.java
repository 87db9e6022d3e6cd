/*
 * Serves two listener callbacks for one player: a passes the player's g0 value to B, and b wraps
 * the given flags in an F0.U_2 and passes that to w.
 */
package app.player2;

public final class PlaybackStateNotifier implements I0.k_2,
I0.l_2 {

    public final N0.D_2 owner;

    public PlaybackStateNotifier(N0.D_2 player) {
        this.owner = player;
    }

    @Override
    public void a(Object object) {
        F0.V_2 listener = (F0.V_2)object;
        listener.B(this.owner.g0);
    }

    @Override
    public void b(Object object, F0.u_2 flags) {
        F0.V_2 listener = (F0.V_2)object;
        this.owner.getClass();
        listener.w(new F0.U_2(flags));
    }
}
