/*
 * Holds a constant array of attribute ids, listed in ascending order.
 */
package app.ui.theme;

// Styleable attribute ids.
public abstract class ThemeAttrs {
  public static final int[] attrIds = {
    16842948, 16842987, 16842993, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969233,
    2130969552, 2130969627, 2130969642
  };
}
