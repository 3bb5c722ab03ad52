/*
 * Says when a precondition is checked; each query method is true for exactly one constant.
 */
package arc.gui.object.action.precondition;

public enum EvaluatePrecondition {

  BEFORE_INTERACTION,
  DURING_INTERACTION;
  
  public boolean beforeInteraction(){
    switch(this){
    case BEFORE_INTERACTION:
      return true;
    default:
      return false;
    }
  }
  
  public boolean duringInteraction(){
    switch(this){
    case DURING_INTERACTION:
      return true;
    default:
      return false;
    }
  }
  
}
