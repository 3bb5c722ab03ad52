/*
 * Destroys one resolved item. Its value must be an Executable2, which runs with the per-item
 * result handler; any other value type fails the cast.
 */
package app.asset;

class DestroyItemAction implements ObjectResolveListener {
	
	final ConfirmDestroyPane pane;

	DestroyItemAction(ConfirmDestroyPane pane) {
		this.pane = pane;
	}

	@Override
	public void onObject(NamedObject named, ResultCallback2 handler) {
		
		Executable2 exec = (Executable2) named.getValue();
		
		exec.onValue(handler);
	}
}
