/*
 * Forwards the two stored ints to an F0.V_2 listener's z method in constructor order, primary
 * first.
 */
package app.player2;

public final class TwoIntListenerAction implements I0.k_2 {

    public final int primaryValue;
    public final int secondaryValue;

    public TwoIntListenerAction(int primaryValue, int secondaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final void a(Object value) {
        F0.V_2 listener = (F0.V_2) value;
        listener.z(primaryValue, secondaryValue);
    }
}
