/*
 * Passes one int to a listener, and the constructor chooses the target: the one-argument form sets
 * kind 0 and calls i on an F0.V_2, the four-argument form sets kind 1 and calls d on an O0.b_2.
 */
package app.player2;

public final class IntEventNotifier
implements I0.k_2 {

    public final int kind;
    public final int value;

    public IntEventNotifier(int value) {
        this.kind = 0;
        this.value = value;
    }

    @Override
    public final void a(Object object) {
        // Kind 1 leaves the switch through its empty case and reaches the code after it; every
        // other kind takes the default branch.
        switch (this.kind) {
            default: {
                int n = this.value;
                F0.V_2 listener = (F0.V_2)object;
                listener.i(n);
                return;
            }
            case 1: 
        }
        int n = this.value;
        O0.b_2 analyticsListener = (O0.b_2)object;
        analyticsListener.getClass();
        analyticsListener.d(n);
    }

    public IntEventNotifier(O0.a_2 origin, int value, F0.W_2 firstState, F0.W_2 secondState) {
        this.kind = 1;
        this.value = value;
    }
}
