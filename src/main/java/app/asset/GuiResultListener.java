package app.asset;

/**
 * This listener delivers the result of a future on the GUI thread so that the result can
 * be directly applied to the GUI. T is the type of the result.
 */
public abstract class GuiResultListener<T> implements ResultListener {
	
	@Override
	public void onResult(Object result) {
		
		// Queues the result on the UI thread; this call returns before onGuiResult runs.
		UiThread.execute("Future GUI Result", new GuiResultTask(this, result));
	}
	
	/**
	 * Called on the GUI thread, this can update the GUI
	 * @param result
	 */
	public abstract void onGuiResult(T result);
}
