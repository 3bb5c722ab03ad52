package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;
import arc.gui.object.action.precondition.EvaluatePrecondition;

import java.util.Iterator;
import java.util.List;

/**
 * Checks, before a dialog is shown, that the user may call the given services and holds the given
 * access levels on the target (an asset or a namespace). Service rights come from the permission
 * registry; access levels from the target's resolved description (AssetData or CollectionSpec).
 */
public class AccessChecker implements AccessCheck {

	private NamedObject target;
	private String label;
	private List checks;
	private List levels;

	/**
	 * @param target the asset or namespace whose access levels are checked
	 * @param label the text shown while checking
	 * @param checks services (Check) the user must be allowed to call, or null
	 * @param levels access levels required on the target, or null
	 */
	public AccessChecker(NamedObject target, String label, List checks, List levels) {
		this.target = target;
		this.label = label;
		this.checks = checks;
		this.levels = levels;
	}

	@Override
	public EvaluatePrecondition getMode() {
		return EvaluatePrecondition.BEFORE_INTERACTION;
	}

	@Override
	public String describe() {
		return label;
	}

	@Override
	public void check(CheckCallback callback) {
		// With no services to check, the access levels are checked at once, with no permission
		// refresh.
		if (CollectionUtils.isNullOrEmpty(checks)) {
			checkTarget(callback);
			return;
		}
		// Service handlers are registered so the refresh asks the server about them.
		for (Iterator i = checks.iterator(); i.hasNext();) {
			PermissionHandler h = ((Check) i.next()).forPermission(null);
			if (h != null) {
				PermissionRegistry.registerPermissions(h);
			}
		}
		// Nothing is reported here; the outcome follows once the refresh hands its result to
		// ServiceCheckResult.
		PermissionRegistry.refresh(new ServiceCheckResult(this, callback));
	}

	/**
	 * Called once the service permissions are known.
	 */
	void checkServices(CheckCallback callback) {
		for (Iterator i = checks.iterator(); i.hasNext();) {
			Check c = (Check) i.next();
			PermissionHandler h = c.forPermission(null);
			// A service with no handler counts as denied; the first denied one ends the check with
			// FAIL.
			if (h == null || !h.isGranted()) {
				callback.setOutcome(ActionPreconditionOutcome.FAIL,
						"Permission denied: you cannot use " + c.getName() + ".");
				return;
			}
		}
		checkTarget(callback);
	}

	private void checkTarget(CheckCallback callback) {
		// Passes with no lookup when there is no target or no level is required.
		if (target == null || CollectionUtils.isNullOrEmpty(levels)) {
			callback.setOutcome(ActionPreconditionOutcome.PASS, null);
			return;
		}
		// The description arrives later through TargetAccessResult, which leads on to checkLevels.
		target.resolve(new TargetAccessResult(this, callback));
	}

	/**
	 * Called with the resolved description of the target.
	 */
	void checkLevels(Object value, CheckCallback callback) {
		// A description that is not a Check, null included, fails the whole check.
		if (!(value instanceof Check)) {
			callback.setOutcome(ActionPreconditionOutcome.FAIL,
					"Unable to retrieve the access rights of " + target.identity() + ".");
			return;
		}
		Check access = (Check) value;
		for (Iterator i = levels.iterator(); i.hasNext();) {
			AccessLevel level = (AccessLevel) i.next();
			// Null and ANY require nothing, so they are skipped.
			if (level == null || level == AccessLevel.ANY) {
				continue;
			}
			PermissionHandler h;
			try {
				h = access.forPermission(level);
			} catch (AssertionError e) {
				// The description does not know this level.
				h = null;
			}
			if (h == null || !h.isGranted()) {
				callback.setOutcome(ActionPreconditionOutcome.FAIL,
						"Permission denied: " + level + " access is required on " + target.identity() + ".");
				return;
			}
		}
		// Reached only when every required level is granted.
		callback.setOutcome(ActionPreconditionOutcome.PASS, null);
	}
}
