package app.player;

public abstract class ThemeAttrs {
   /**
    * Six ids kept in ascending order, as Android styled-attribute lookups expect.
    */
   public static final int[] attrs = new int[]{2130969040, 2130969153, 2130969859, 2130969860, 2130969861, 2130969862};
}
