package app.asset;

/**
 * Receives a result on any thread and hands it on on the UI thread.
 */
abstract class GuiGroupReceiver implements ResultListener {

	GuiGroupReceiver() {
	}

	@Override
	public void onResult(Object result) {
		// onResult may run on any thread, so onGuiResult is always queued onto the UI thread.
		UiThread.execute(() -> onGuiResult(result));
	}

	/**
	 * Called on the UI thread with the result.
	 */
	public abstract void onGuiResult(Object result);
}
