/*
 * Holds a reference to the app's FocusTrapRecyclerView styleable attribute array.
 */
package app.player;

public abstract class ThemeAttrs {
   public static final int[] attrs = com.cydetec.app.R.styleable.FocusTrapRecyclerView;
}
