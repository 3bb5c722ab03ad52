package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;
import arc.gui.object.action.precondition.EvaluatePrecondition;

/**
 * Checks, before the dialog is shown, that the user may call a service.
 */
public class ServiceAccessCheck implements AccessCheck {

	private Service service;

	public ServiceAccessCheck(Service service) {
		this.service = service;
	}

	@Override
	public EvaluatePrecondition getMode() {
		// Run before the dialog is shown, so the outcome is known before it opens.
		return EvaluatePrecondition.BEFORE_INTERACTION;
	}

	@Override
	public String describe() {
		return "Checking can access " + service.getServiceName() + "..";
	}

	@Override
	public void check(CheckCallback callback) {
		// The service's handler is registered so the refresh asks the server about it.
		PermissionRegistry.registerPermissions(service.forPermission(null));
		// The outcome comes later, through ServiceAccessResult, not on return.
		PermissionRegistry.refresh(new ServiceAccessResult(this, callback));
	}

	/**
	 * Reports the outcome once the permissions are known.
	 */
	void report(CheckCallback callback) {
		// A failure carries a message naming the service; a pass carries none.
		if (service.hasAccess()) {
			callback.setOutcome(ActionPreconditionOutcome.PASS, null);
		} else {
			callback.setOutcome(ActionPreconditionOutcome.FAIL,
					"You do not have permission to call " + service.getServiceName() + ".");
		}
	}
}
