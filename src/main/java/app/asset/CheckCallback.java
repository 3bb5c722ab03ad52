package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

/**
 * Receives the outcome of an AccessCheck, with a message for the user.
 */
public interface CheckCallback {

	/**
	 * ConstantCheck calls this with FAIL and its own message.
	 */
	public void setOutcome(ActionPreconditionOutcome outcome, String message);
}
