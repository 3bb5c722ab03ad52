package app.asset;

import arc.gui.form.Form;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ListView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * Lists the sinks (ParserRegistry references) content can be sent to. Choosing one loads its
 * description (sink.describe) and then its type (sink.type.describe); the arguments of the type
 * that the sink does not set itself are asked for in a form below the list. Listeners are run
 * whenever the choice, the loading or an argument changes.
 */
public class SinkListPanel extends VBox {

	private ListView sinkView;
	private VBox argBox;
	private CallbackDispatcher listeners = new CallbackDispatcher();

	/**
	 * The chosen sink, or null.
	 */
	private ParserRegistry selected;

	/**
	 * The description of the chosen sink, once it has loaded.
	 */
	private Destination sink;

	/**
	 * The form for the missing arguments; null when none are missing.
	 */
	private Form argForm;
	private Collection argFields;

	private boolean loading;
	private String loadError;

	public SinkListPanel(Collection sinks) {
		super(5);
		sinkView = new ListView();
		if (sinks != null) {
			sinkView.getItems().addAll(sinks);
		}
		// This fires on every change, including a cleared selection (null), which resets the
		// panel.
		sinkView.getSelectionModel().selectedItemProperty().addListener(new SelectionHandler(this));
		argBox = new VBox(5);
		// Only the list grows with the panel. The argument box keeps the height its form needs.
		VBox.setVgrow(sinkView, Priority.ALWAYS);
		getChildren().addAll(sinkView, argBox);
	}

	/**
	 * Listeners run on a new choice, on the end of a load or a failure, and on each argument's
	 * validation change.
	 */
	public void addListener(Callback4 listener) {
		listeners.add(listener);
	}

	/**
	 * True while no sink is chosen.
	 */
	public boolean isEmpty() {
		return selected == null;
	}

	/**
	 * The description of the chosen sink; null until it has loaded.
	 */
	public Destination getSink() {
		return sink;
	}

	/**
	 * A sink must be chosen and loaded, and its missing arguments valid.
	 */
	public ServiceConfig validate() {
		if (selected == null) {
			return new ValidationFailure("No sink selected");
		}
		// The order matters: a result still loading outranks an error, and an error outranks the
		// form's own validity.
		if (loading) {
			return new ValidationFailure("Loading sink " + selected.getName() + " ...");
		}
		if (loadError != null) {
			return new ValidationFailure(loadError);
		}
		if (argForm != null) {
			return argForm.checkValidity();
		}
		return ValidationOk.DEFAULT;
	}

	/**
	 * Writes the sink's name and the arguments entered, e.g. name "s3" with argument "bucket"
	 * gives {@code <name>s3</name><arg name="bucket">data</arg>}.
	 */
	public void writeTo(XmlDocWriter w) {
		if (selected == null) {
			return;
		}
		w.add("name", selected.getName());
		// Arguments exist only after the type has loaded with missing arguments. Fields with a
		// null value are left out.
		if (argFields == null) {
			return;
		}
		for (Iterator i = argFields.iterator(); i.hasNext();) {
			FormField field = (FormField) i.next();
			String value = field.getStringValue();
			if (value != null) {
				w.add("arg", new String[] { "name", field.getLabel() }, value);
			}
		}
	}

	/**
	 * A new choice drops what was loaded for the previous one.
	 */
	void select(ParserRegistry ref) {
		selected = ref;
		sink = null;
		argForm = null;
		argFields = null;
		loadError = null;
		argBox.getChildren().clear();
		// The choice is loading only when something is chosen, yet listeners fire even when the
		// choice is cleared.
		loading = ref != null;
		if (ref != null) {
			// The listener carries ref, so late results for an earlier choice are dropped. A null
			// destination marks the description stage.
			ref.createTask().addListener(new SinkLoadListener(this, ref, null));
		}
		listeners.fire();
	}

	/**
	 * Results for a sink that is no longer chosen are dropped.
	 */
	void onSinkLoaded(ParserRegistry ref, Destination destination) {
		if (ref != selected) {
			return;
		}
		// This is stored before the null check, so a failed description leaves sink null.
		sink = destination;
		if (destination == null) {
			onLoadFailed(ref);
			return;
		}
		// A sink without a type asks for no arguments, so loading ends here.
		if (destination.getDestinationType() == null) {
			loading = false;
			listeners.fire();
			return;
		}
		// Second stage: a non-null destination routes this listener's result to onTypeLoaded.
		destination.getDestinationType().createTask().addListener(new SinkLoadListener(this, ref, destination));
	}

	void onTypeLoaded(ParserRegistry ref, SinkType type) {
		if (ref != selected) {
			return;
		}
		loading = false;
		// A null type ends loading with no form and no error.
		Collection missing = type == null ? null : type.missingArgs(sink.getDestinationArgs());
		if (CollectionUtils.isNotEmpty(missing)) {
			argForm = new Form();
			argFields = new ArrayList(missing.size());
			for (Iterator i = missing.iterator(); i.hasNext();) {
				SinkTypeArg arg = (SinkTypeArg) i.next();
				FormField field = new FormField(arg.getName(), arg.getType(), arg.getDescription(), 1, 1);
				// Each field's validation change fires the listeners, so they can ask validate
				// again.
				field.addValidationListener(listeners::fire);
				argForm.addItem(field);
				argFields.add(field);
			}
			argBox.getChildren().add(argForm.buildRegion());
		}
		listeners.fire();
	}

	void onLoadFailed(ParserRegistry ref) {
		if (ref != selected) {
			return;
		}
		loading = false;
		loadError = "Could not load sink " + ref.getName();
		listeners.fire();
	}

	/**
	 * Follows the choice in the list.
	 */
	private static class SelectionHandler implements ChangeListener {
		final SinkListPanel owner;

		SelectionHandler(SinkListPanel owner) {
			this.owner = owner;
		}

		@Override
		public void changed(ObservableValue observable, Object oldValue, Object newValue) {
			// The new value is cast straight to ParserRegistry, so the list must hold only those.
			owner.select((ParserRegistry) newValue);
		}
	}

	/**
	 * Receives, on the GUI thread, the sink's description (destination null) or its type.
	 */
	private static class SinkLoadListener extends GuiResultListener implements ErrorListener2 {
		final SinkListPanel owner;
		final ParserRegistry ref;
		final Destination destination;

		SinkLoadListener(SinkListPanel owner, ParserRegistry ref, Destination destination) {
			this.owner = owner;
			this.ref = ref;
			this.destination = destination;
		}

		@Override
		public void onGuiResult(Object result) {
			if (destination == null) {
				owner.onSinkLoaded(ref, (Destination) result);
			} else {
				owner.onTypeLoaded(ref, (SinkType) result);
			}
		}

		/**
		 * The error is still reported as usual.
		 */
		@Override
		public boolean onError(Throwable t) {
			// The failure is routed through UiThread before it changes the panel's state.
			UiThread.execute(() -> owner.onLoadFailed(ref));
			return false;
		}
	}
}
