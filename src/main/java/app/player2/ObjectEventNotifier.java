/*
 * Passes the stored F0.m0_2 to a listener's a method: the one-argument constructor sets kind 0 and
 * targets an F0.V_2, while the constructor taking an O0.a_2 sets kind 1 and targets an O0.b_2.
 */
package app.player2;

public final class ObjectEventNotifier
implements I0.k_2 {

    public final int kind;
    public final F0.m0_2 trackInfo;

    public ObjectEventNotifier(F0.m0_2 trackInfo) {
        this.kind = 0;
        this.trackInfo = trackInfo;
    }

    @Override
    public final void a(Object object) {
        // Kind 1 falls out of the switch into the second dispatch, and all other kinds use the
        // default branch.
        switch (this.kind) {
            default: {
                F0.m0_2 trackInfo = this.trackInfo;
                F0.V_2 listener = (F0.V_2)object;
                listener.a(trackInfo);
                return;
            }
            case 1: 
        }
        F0.m0_2 trackInfo = this.trackInfo;
        O0.b_2 analyticsListener = (O0.b_2)object;
        analyticsListener.a(trackInfo);
        int n = this.trackInfo.a;
    }

    public ObjectEventNotifier(O0.a_2 origin, F0.m0_2 trackInfo) {
        this.kind = 1;
        this.trackInfo = trackInfo;
    }
}
