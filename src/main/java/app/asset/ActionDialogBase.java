package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

/**
 * A pane about an action that can't be run (e.g. a menu item disabled for a reason), shown in a
 * dialog with a dismiss button when it is run.
 */
public abstract class ActionDialogBase implements NodeProvider, CompletionListener {

	/**
	 * The size of the dialog made by {@link #create(Dialog2, String)}.
	 */
	private static final int WIDTH = 420;
	private static final int HEIGHT = 180;

	private final Dialog2 action;
	private final int width;
	private final int height;

	protected ActionDialogBase(Dialog2 action, String text, int width, int height) {
		this.action = action;
		this.width = width;
		this.height = height;
	}

	/**
	 * The pane that tells why the action can't be run.
	 */
	public static CompletionListener create(Dialog2 action, String text) {
		// Always the fixed 420 by 180 size; the protected constructor takes other sizes.
		return new ActionErrorPane(action, text, WIDTH, HEIGHT);
	}

	/**
	 * The item of the action; null when it has none.
	 */
	public NamedObject getItem() {
		return action.getItem();
	}

	/**
	 * Shows the pane in a dialog owned by the action's window.
	 */
	@Override
	public void onComplete() {
		// Owned by the action's window and sized by the width and height given at construction;
		// scrolling is off.
		UiThread.execute(() -> DialogWindow.create(action.getWindow(), null, action.getTitle(), "Dismiss", null,
				true, true, getNode(), null, width, height, ScrollPolicy.NONE, null, null));
	}
}
