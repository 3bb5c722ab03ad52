package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;
import arc.gui.object.action.precondition.EvaluatePrecondition;

/**
 * A check whose outcome is known when it is made: it always fails with its message.
 */
public class ConstantCheck implements AccessCheck {

	private EvaluatePrecondition mode;
	private String message;

	public ConstantCheck(EvaluatePrecondition mode, String message) {
		this.mode = mode;
		this.message = message;
	}

	@Override
	public EvaluatePrecondition getMode() {
		return mode;
	}

	@Override
	public String describe() {
		return message;
	}

	@Override
	public void check(CheckCallback callback) {
		// The callback runs at once, on the caller's thread, and always gets FAIL. The mode only
		// reports what was passed to the constructor.
		callback.setOutcome(ActionPreconditionOutcome.FAIL, message);
	}
}
