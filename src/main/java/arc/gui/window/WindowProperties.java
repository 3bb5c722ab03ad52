/*
 * Holds window placement hints: the shared static array lists RIGHT, LEFT, then OVER, an order
 * unlike the enum's own declaration order.
 */
package arc.gui.window;

public class WindowProperties {

   public static WindowProperties.PositionHint[] positionHints;

   static {
      positionHints = new WindowProperties.PositionHint[] {
         WindowProperties.PositionHint.RIGHT,
         WindowProperties.PositionHint.LEFT,
         WindowProperties.PositionHint.OVER
      };
   }

	public enum PositionHint {
	   OVER,
	   LEFT,
	   RIGHT
	}
}
