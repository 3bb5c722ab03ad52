/*
 * Lookup table from a well pane style's ordinal to a small case number: INFO maps to 1, NORMAL to
 * 2, and any other style stays 0.
 */
package app.asset;

import arc.gui.jfx.widget.WellPane;

public class WellPaneStyleMap {

  /** switch indices for the well pane styles **/
  public static final int[] $SwitchMap$arc$gui$jfx$widget$WellPane$WellPaneStyle = new int[WellPane.WellPaneStyle.values().length];

  static {
    // Catching NoSuchFieldError means a missing constant leaves its slot at 0 instead of failing
    // class setup.
    try {
      $SwitchMap$arc$gui$jfx$widget$WellPane$WellPaneStyle[WellPane.WellPaneStyle.INFO.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$arc$gui$jfx$widget$WellPane$WellPaneStyle[WellPane.WellPaneStyle.NORMAL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
