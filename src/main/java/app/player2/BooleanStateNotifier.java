/*
 * Delivers the stored flag to an F0.V_2 listener passed to a, calling y when kind is 0 and l for
 * any other kind.
 */
package app.player2;

public final class BooleanStateNotifier implements I0.k_2 {

    public final int kind;
    public final boolean flag;

    public BooleanStateNotifier(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void a(Object object) {
        int n = this.kind;
        F0.V_2 stateListener = (F0.V_2) object;
        switch (n) {
            case 0: {
                boolean bl = this.flag;
                stateListener.y(bl);
                return;
            }
        }
        boolean bl = this.flag;
        stateListener.l(bl);
    }
}
