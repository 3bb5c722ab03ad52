package arc.gui.window;

/**
 * Where a window is placed relative to another.
 */
public enum WindowProperties$PositionHint {
   OVER,
   LEFT,
   RIGHT
}
