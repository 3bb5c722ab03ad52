/*
 * Builds a domain and role picker: two combo boxes in an HBox spaced five pixels apart, each
 * editable when the field is enabled and shown when it is visible. Clicking the domain editor runs
 * a search through a ComboDataSource. Choosing a domain stores it in a DomainLoader and clears the
 * role text. Focus changes on either box reach the FocusHandler. A ComboBoxFormItemBinding links
 * the HBox to the form item, and syncDomainValue copies a model value into both boxes.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

public class DomainFormItemFactory implements WidgetFactory {

	public DomainFormItemFactory() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public Region create(final Form form, final FormField model, final FocusHandler focusHandler, EnterKeySubmitHandler keyHandler) {
		final ComboBox domain = new ComboBox();
		domain.editableProperty().set(model.isEnabled());
		domain.visibleProperty().set(model.isVisible());
		domain.setVisibleRowCount(10);

		final ComboBox role = new ComboBox();
		role.editableProperty().set(model.isEnabled());
		role.visibleProperty().set(model.isVisible());
		role.setVisibleRowCount(10);

		// loader feeds the search run on a click in the domain editor; cache receives the domain
		// the user chooses.
		final ComboDataSource loader = new ComboDataSource();
		final DomainLoader cache = new DomainLoader();

		domain.getEditor().setOnMouseClicked(new DomainMouseClickHandler(this, domain, loader));
		domain.setOnAction(new DomainActionHandler(this, cache, domain, role));

		// When no focus handler is given, neither box gets a focus listener.
		if (focusHandler != null) {
			domain.focusedProperty().addListener(new FocusGainListener(this, focusHandler, model));
			role.focusedProperty().addListener(new FocusGainListenerB(this, focusHandler, model));
		}
		final HBox returnValue = new HBox(5, domain, role);
		returnValue.setVisible(model.isVisible());
		form.configureItem(model, new ComboBoxFormItemBinding(this, returnValue, domain, role, model));
		return returnValue;
	}

	static void syncDomainValue(final FormField model, final ComboBox domain, final ComboBox role) {
		final Object value = model.getValue();
		if (value == null) {
			role.getEditor().clear();
		} else {
			// A value that is not already a UserReference is rebuilt from its string form. The
			// domain box then takes that user's domain reference, and the role box takes the user
			// itself.
			final UserReference user = value instanceof UserReference ? (UserReference)value : new UserReference(value.toString());
			domain.setValue(user.getDomainRef());
			role.setValue(user);
		}
	}
}
