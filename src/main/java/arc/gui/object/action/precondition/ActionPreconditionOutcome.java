/*
 * The three possible results of checking an action's precondition.
 */
package arc.gui.object.action.precondition;

public enum ActionPreconditionOutcome {
  PASS, 
  CONDITIONAL_PASS,
  FAIL;
}
