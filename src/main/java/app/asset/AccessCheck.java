package app.asset;

import arc.gui.object.action.precondition.EvaluatePrecondition;

/**
 * A check that must pass before (or while) an action dialog is used. The outcome is reported
 * asynchronously through a CheckCallback.
 */
public interface AccessCheck {

	/**
	 * When the check is evaluated: before the dialog is shown, or during the interaction.
	 */
	public EvaluatePrecondition getMode();

	/**
	 * The text shown while the check runs.
	 */
	public String describe();

	/**
	 * Evaluates the check and reports the outcome to the callback.
	 */
	public void check(CheckCallback callback);
}
