/*
 * Tells which scroll directions a scroll pane may use, with AUTO allowing both directions, like
 * BOTH.
 */
package arc.gui.jfx.widget.scroll;

/**
 *
 * The policy that dictates allowed scroll directions of a scrollpane.
 */
public enum ScrollPolicy {

  NONE, VERTICAL, HORIZONTAL, BOTH, AUTO;

  public boolean scrollVertical(){
    switch(this){
    case VERTICAL:
      return true;
    case BOTH:
      return true;
    case AUTO:
      return true;
    default:
      return false;
    }
  }

  public boolean scrollHorizontal(){
    switch(this){
    case BOTH:
      return true;
    case AUTO:
      return true;
    case HORIZONTAL:
      return true;
    default:
      return false;
    }
  }

}
