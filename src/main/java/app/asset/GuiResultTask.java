/*
 * Task given to UiThread that passes a future's result to its GuiResultListener's onGuiResult.
 */
package app.asset;

class GuiResultTask implements Task2 {

	final Object 		  result;
	final GuiResultListener owner;
	
	GuiResultTask(GuiResultListener owner, Object result) {

		this.owner  = owner;
		this.result = result;
	}
	
	@Override
	public void run() {
		
		owner.onGuiResult(result);
	}
}
