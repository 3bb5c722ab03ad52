/*
 * Wraps a Dialog2 as a setting item, taking its title and description from the dialog, with an
 * optional icon.
 */
package app.asset;

public class ActionSubDialog extends SettingItem {

	public ActionSubDialog(Dialog2 dialog) {
		super(null, dialog.getTitle(), dialog.getDescription(), dialog, true);
	}

	public ActionSubDialog(ImageSource icon, Dialog2 dialog) {
		super(icon, dialog.getTitle(), dialog.getDescription(), dialog, true);
	}

}
