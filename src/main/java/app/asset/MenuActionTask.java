/*
 * Task that completes the menu action by calling its onComplete.
 */
package app.asset;

class MenuActionTask implements Task2 {
final MenuActionHandler handler;
	
	MenuActionTask(MenuActionHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.action.onComplete();
	}
}
