/*
 * Handles action events from the domain combo box that DomainFormItemFactory builds. Each action
 * hands a DomainActionTask to Log.runTask, and that task stores the chosen domain in the
 * DomainLoader and clears the role editor.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;

class DomainActionHandler implements EventHandler{

	final DomainFormItemFactory factory;

  /**
   * Receives the value selected in domainBox when the task runs.
   */
  final DomainLoader cache;

  final ComboBox domainBox;

  final ComboBox roleBox;

  DomainActionHandler(final DomainFormItemFactory f, final DomainLoader cache, final ComboBox domain, final ComboBox role) {
    this.factory = f;
    this.cache = cache;
    this.domainBox = domain;
    this.roleBox = role;
  }

  public void onAction(final ActionEvent actionEvent) {
		Log.runTask("Action Event in DomainComboBox", new DomainActionTask(this));
	}

	@Override
	public void handle(final Event event) {
		this.onAction((ActionEvent) event);
	}
}
