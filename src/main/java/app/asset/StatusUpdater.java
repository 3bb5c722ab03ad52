package app.asset;

import arc.gui.message.Status;

/**
 * A Runnable that shows a status and message in a StatusBar. A real status sets its icon, or
 * resets the icon pane when the status has none. A null or NONE status leaves the icon as it was,
 * and the text is always replaced.
 */
class StatusUpdater implements Runnable {
		
	final Status status;
	final String text;
	final StatusBar msgLabel;
	
	StatusUpdater(StatusBar msgLabel, Status status, String text) {
		this.msgLabel = msgLabel;
		this.status = status;
		this.text = text;
	}
	
	@Override
	public void run() {
		if((status != null) && (status != Status.NONE)) {
			ImageSource icon = status.iconFor();
			if(icon != null) {
				msgLabel.fitPane.setContent(icon);
			} else {
				msgLabel.fitPane.reset();
			}
		}
		
		msgLabel.label.setText(text);
	}
}
