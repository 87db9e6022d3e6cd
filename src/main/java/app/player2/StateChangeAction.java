/*
 * Holds an int and two objects that are used in two ways: a passes kind and two F0.W_2 states to a
 * listener's p, while e treats the objects as a holder and a descriptor and calls the holder's d_2
 * with kind plus one.
 */
package app.player2;

public final class StateChangeAction
implements I0.k_2,
k3.b_2 {

    public final int kind;
    public final Object firstState;
    public final Object secondState;

    public StateChangeAction(int kind, F0.W_2 state1, F0.W_2 state2) {
        this.kind = kind;
        this.firstState = state1;
        this.secondState = state2;
    }

    @Override
    public void a(Object object) {
        F0.V_2 listener = (F0.V_2)object;
        listener.getClass();
        F0.W_2 first = (F0.W_2)this.firstState;
        F0.W_2 second = (F0.W_2)this.secondState;
        listener.p(this.kind, first, second);
    }

    @Override
    public Object e() {
        // For example, kind 0 calls d_2.a with the descriptor, 1 and false.
        int nextKind = this.kind + 1;
        i3.h_2 holder = (i3.h_2)this.firstState;
        c3.j_2 descriptor = (c3.j_2)this.secondState;
        holder.d_2.a(descriptor, nextKind, false);
        return null;
    }

    /**
     * The argument order differs from the other constructor, and kind comes last here.
     */
    public StateChangeAction(i3.h_2 holder, c3.j_2 descriptor, int kind) {
        this.firstState = holder;
        this.secondState = descriptor;
        this.kind = kind;
    }
}
