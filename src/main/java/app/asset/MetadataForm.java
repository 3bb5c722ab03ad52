/*
 * Wraps one metadata definition in an editable form held in a stack pane. The constructor finds
 * the form definition by the path of the definition's values and builds the form. It then wires
 * the form's validation and property events into the shared validityListeners list and registers a
 * MetadataFormAdapter child that exposes those listeners and the form's validity. Setters for
 * missing and invalid values are applied to the form. writeTo emits the definition's element, with
 * parent attributes when there is a parent, and then the form's values.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.model.asset.document.MetadataDefinition;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;

public class MetadataForm extends FormNodeBase {

	private static final Service TEMPLATE_MERGE_KEY = new Service("asset.doc.xml.template.merge");

	private MetadataDefinition definition;

	private MetadataDefinition.Requirement requirement;

	Form form;

	StackPane container;
	private boolean invalidAllowed;
	private boolean missingAllowed;

	ListenerList validityListeners = new ListenerList();


	public MetadataForm(MetadataDefinition definition, String exclusion, MetadataFormSet forms) {
		this(definition, exclusion, null, forms);
	}


	public MetadataForm(MetadataDefinition definition, String exclusion, MetadataDefinition.Requirement requirement, MetadataFormSet forms) {
		this.definition = definition;
		this.requirement = definition.getRequirement();

		this.container = new StackPane();


		// Validation is switched on only when the definition's requirement is OPTIONAL. Every
		// other requirement leaves the form's default.
		boolean validate = definition.getRequirement().equals(MetadataDefinition.Requirement.OPTIONAL);

		// The form set is looked up by the path of the definition's values, and the result drives
		// both the element built and the flags below.
		MetadataFormDefinition formDefinition = forms.getForm(definition.getValues().getPath());
		initForm(formDefinition, validate);
	}

	private void initForm(MetadataFormDefinition definition, boolean validating) {
		this.form = createForm(definition.getElement());
		// invalidAllowed and missingAllowed still hold their defaults (false) here, since the setters can only
		// be called after construction.
		form.setInvalidAllowed(invalidAllowed);

		form.setMissingAllowed(missingAllowed);

		// When validating is false, setValidating is never called, so the form keeps whatever
		// setting it starts with.
		if (validating) {
			form.setValidating(true);
		}


		form.setBooleanAs(Form.BooleanAs.YES_NO);
		// Both listeners end up firing validityListeners, so adapter subscribers are told of
		// validation callbacks as well as VALIDITY property changes.
		form.addValidationListener(new FormValidityHandler(this));
		form.addPropertyListener(new FormPropertyListener(this));

		// The adapter reads this form's state through the fields, so it must be added after form
		// is assigned.
		addChild(new MetadataFormAdapter(this));
	}


	/**
	 * Adding the builder's root node to the container is handed to UiThread.execute, and the form
	 * is returned from the builder right away.
	 */
	private Form createForm(XmlElement xe) {
		FormBuilder2 builder = new FormBuilder2(xe);

		UiThread.execute(new AddFormToPaneTask(this, builder));
		return builder.getForm();
	}

	public String getDefinitionName() {
		return definition.getQualifiedName();
	}

	@Override
	public Node getNode() {
		return container;
	}

	/**
	 * The flag is always stored. It reaches the form only once form has been assigned, and
	 * initForm applies the stored value when it builds the form.
	 */
	public void setMissingAllowed(boolean missingAllowed) {
		this.missingAllowed = missingAllowed;

		if (form != null) {
			form.setMissingAllowed(missingAllowed);
		}
	}

	public void setInvalidAllowed(boolean invalidAllowed) {
		this.invalidAllowed = invalidAllowed;

		if (form != null) {
			form.setInvalidAllowed(invalidAllowed);
		}
	}

	/**
	 * The order matters: push opens the element named by the qualified definition name, the form
	 * writes its values inside it, and end closes it. With a parent, source, tag and ns attributes
	 * are added from the parent.
	 */
	public void writeTo(ArgWriter2 w) {
		DefinitionParent source = definition.getParent();

		if (source == null) {
			w.push(getDefinitionName());
		} else {
			w.push(getDefinitionName(), new String[]{"source", source.getSource(), "tag", source.getTag(), "ns", source.getNamespace()});
		}

		this.form.writeTo(w);
		w.end();
	}

	@Override
	public ServiceConfig checkValidity() {
		ServiceConfig err = super.checkValidity();
		// An invalid result from the base check is wrapped in a failure that names the definition.
		if (!err.isValid()) {
			// For a definition named "a:b" whose base check says "missing", the message becomes
			// "metadata a:b is invalid: missing".
			return new ValidationFailure("metadata " + getDefinitionName() + " is invalid: " + err.getMessage());
		}

		return err;
	}

	public void refresh() {
		form.refreshPages();
	}

	public boolean hasContent() {
		// Without a form there is nothing to report, so the result is false.
		return form == null ? false : form.hasContent();
	}



}
