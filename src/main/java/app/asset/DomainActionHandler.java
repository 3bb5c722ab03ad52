package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;

/**
 * When a domain is chosen, records it in the cache and clears the role box.
 */
class DomainActionHandler implements EventHandler{

	final DomainFormItemFactory factory;

  final DomainLoader cache;

  final ComboBox box;

  final ComboBox domainBox;

  DomainActionHandler(final DomainFormItemFactory f, final DomainLoader cache, final ComboBox box, final ComboBox role) {
    this.factory = f;
    this.cache = cache;
    this.box = box;
    this.domainBox = role;
  }

  public void onAction(final ActionEvent actionEvent) {
		Log.runTask("Action Event in DomainComboBox", new DomainActionTask(this));
	}

	@Override
	public void handle(final Event event) {
		this.onAction((ActionEvent) event);
	}
}
