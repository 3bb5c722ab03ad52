/*
 * Task that UiThread runs once a shareable has resolved: it casts the result to ShareRequest and
 * shows the created-share dialog through the form.
 */
package app.asset;

class ResolveCompleteAction implements Task2 {
	final Shareable resolved;
	final ShareableResolver3 owner;

	ResolveCompleteAction(ShareableResolver3 owner, Shareable sh) {
		this.owner = owner;
		this.resolved = sh;
	}

	@Override
	public void run() {
		owner.owner.showCreatedDialog((ShareRequest) resolved);
	}
}
