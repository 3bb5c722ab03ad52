/*
 * A single form field that keeps its own value, default value, validity issue and listeners. Each
 * value change passes through applyValue: it stores the value, revalidates it against the required
 * rule and the data type, and resets the parent group when the value is cleared or the group
 * checks valid. It then either notifies listeners at once or starts a ValidatorChain over the
 * change handlers, which fires the change only after every handler has cleared. Issues are stored
 * as WARNING, ERROR or ALLOWED_ERROR depending on the form's missing-allowed and invalid-allowed
 * flags, and checkValidity turns them into ValidationFailure results.
 */
package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.gui.form.FormEditMode;
import arc.gui.form.FormItem;
import arc.gui.style.Style;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *
 * General implementation of a {@link FormItem}.
 */
public class FormField implements FormItem {

	private Form form;
	private FormItemGroup group;
	private FieldEditMode editMode;
	private FieldDescriptor descriptor;
	private XmlType xmlType;
	private Object defaultValue;
	private Object value;
	private boolean enabled;
	/**
	 * The list has package access so that FieldCallback can run the handlers again through a new
	 * ValidatorChain.
	 */
	List changeHandlers;
	/**
	 * Holds the chain running for the latest value. It is cancelled when the value changes again
	 * and cleared by fireChanged.
	 */
	private ValidatorChain validatorChain;
	private List itemListeners;
	private List validationListeners;
	private FocusHandler focusHandler;
	private DocumentVisitor editor;
    private boolean required;
	private FormItem.Issue issue;
	private String issueMessage;
	private boolean visible;
	private boolean suppressed;
	private boolean mandatory;
	private FieldOptions options;
	
	/**
	 * The third argument fills the descriptor's hint slot and its description stays null, so
	 * getErrorMessage returns null for a field built this way. Min and max are both 1.
	 */
	public FormField(String name, DataType source, String description ) {
		this( new FieldDescriptor(name, source, description, null, 1, 1));
	}
	
	public FormField(String name, DataType source, String description, int min, int max) {
		this( new FieldDescriptor(name, source, description, null, min, max));
	}
	
	public FormField(FieldDescriptor descriptor ) {
		this(FieldEditMode.EDITABLE_IF_CREATE_OR_UPDATE, descriptor, null);	
	}
	
	public FormField( FieldEditMode editMode, FieldDescriptor descriptor) {
		this(editMode, descriptor, null);
	}
	
	public FormField( FieldEditMode editMode, FieldDescriptor descriptor, Object currentValue) {
		this(editMode, descriptor, currentValue, null);
	}
	
	/**
	 * The descriptor must be non-null because it is dereferenced here. A null currentValue is
	 * replaced by the data type's default, and one value becomes both default and value, so
	 * isChanged starts false.
	 */
	public FormField(FieldEditMode editMode, FieldDescriptor descriptor, Object currentValue, DocumentVisitor editor) {
		if (currentValue == null) {
			DataType type = descriptor.getType();
			if (type != null) {
				currentValue = type.defaultValue();
			}
		}
		
		group = null;
		form = null;
		this.editMode = editMode;
		this.descriptor = descriptor;
		this.xmlType = XmlType.ELEMENT;
		this.changeHandlers = null;
		this.validatorChain = null;
		this.itemListeners = null;
		this.focusHandler = null;
		this.validationListeners = null;
		this.defaultValue = currentValue;
		this.value = currentValue;
		this.enabled = true;
		this.editor = editor;
		// Every field built on a descriptor raises its count by one; release() lowers it again.
		this.descriptor.increment();
		this.required = false;
		this.issue = null;
		this.issueMessage = null;
		this.visible = true;
		this.suppressed = false;
		this.mandatory = false;
		this.options = null;
	}
	
	public Form getForm() {
		return form;
	}

	@Override
	public void setForm(Form form) {
		this.form = form;
	}
	
	@Override
	public void setParent(FormItemGroup group) {
		this.group = group;
		
	}

	@Override
	public String getLabel() {
		return descriptor.getName();
	}

	@Override
	public String getHint() {
		return descriptor.getLabel();
	}
	
	/**
	 * Builds the path of this field from the path of the parent group
	 * and the label of the field.
	 */
	public String getPath() {
		// For example, parent path "a/b" and label "c" give "a/b/c". A null parent path gives just
		// the label, and a null label gives just the parent path.
		if (group == null) {
			return getLabel();
		}
		// Be careful not to blow up to a null
		String parentName = group.getPath();
		if (parentName == null) {
			return this.getLabel();
		}
		if (getLabel() == null) {
			return parentName;
		}
		return parentName + "/" + this.getLabel();	
	}

	@Override
	public String getTooltip() {
		return getHint();
	}

	@Override
	public String getErrorMessage() {
		return descriptor.getDescription();
	}

	@Override
	public FieldDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * The data type of the field's values.
	 */
	public DataType getDataType() {
		return descriptor.getType();
	}

	public DataType getType() {
		return descriptor.getType();
	}
	
	@Override
	public XmlType getXmlType() {
		return xmlType;
	}
	
	public void setXmlType(XmlType xmlType) {
		this.xmlType = xmlType;
	}

	public boolean isRequired() {
		if (this.required) {
			return true;
		}
		return this.descriptor.isMandatory();
	}

	@Override
	public boolean isReadOnly(FormEditMode editMode) {
		return this.editMode.isReadOnly(editMode);
	}
	
	public void setReadOnly() {
		this.editMode = FieldEditMode.READ_ONLY;
	}

	/**
	 * Editable when not read only in the edit mode of the form; a field outside a form only by its
	 * own mode.
	 */
	public boolean isEditable() {
		// Inside a form, the field's edit mode is checked against the form's current edit mode.
		if (form == null) {
			return !this.editMode.equals(FieldEditMode.READ_ONLY);
		}
		return !isReadOnly(form.getEditMode());
	}
	
	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	@Override
	public boolean isMandatory() {
		return this.mandatory;
	}
	
	public FieldOptions getOptions() {
		return this.options;
	}

	/**
	 * Sets the first width of the field options.
	 * @param size
	 */
	public void setFirstWidth(int size) {
		if (this.options == null) {
			this.options = new FieldOptions();
		}
		this.options.setFirstWidth(size);
	}

	/**
	 * Sets the second width of the field options.
	 * @param size
	 */
	public void setSecondWidth(int size) {
		if (this.options == null) {
			this.options = new FieldOptions();
		}
		this.options.setSecondWidth(size);
	}

	@Override
	public DocumentVisitor getEditor() {
		return editor;
	}
	
	@Override
	public FormItem copy() {
		// The copy has the default editable mode and the same XML type. It starts from the data
		// type's default value, and no value, handlers, listeners or options are carried over.
		FormField field = new FormField(getDescriptor());
		field.setXmlType(getXmlType());
		return field;
	}
	
	@Override
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		// Only an actual change notifies listeners, with the VISIBILITY property.
		if (this.visible != visible) {
			this.visible = visible;
			notifyPropertyChanged(Property.VISIBILITY);
		}
	}

	@Override
	public void addItemListener(FormItemListener listener) {
		if (this.itemListeners == null) {
			this.itemListeners = new Vector();			
		}
		this.itemListeners.add(listener);
	}

	@Override
	public FocusHandler getFocusHandler() {
		return focusHandler;
	}

	public void addChangeHandler(FormEventHandler handler) {
		if (changeHandlers == null) {
			this.changeHandlers = new ArrayList(2);
		}
		this.changeHandlers.add(handler);
	}

	@Override
	public boolean isChanged() {
		// setValue moves the default along with the value, so it never counts as a change;
		// updateValue keeps the old default, so it does.
		if (ValueUtil.equal(this.defaultValue, this.value)) {
			return false;
		}
		return true;
	}

	/**
	 * Same as checkValidity.
	 */
	public ServiceConfig getValidationStatus() {
		return checkValidity();
	}

	@Override
	public ServiceConfig checkValidity() {
		// A disabled field always passes, whatever issue it holds.
		if (!isEnabled()) {
			return ValidationOk.DEFAULT;
		}
		if (this.issue == null) {
			// An empty mandatory field fails only when it belongs to a form that does not allow
			// missing values; with no form it passes.
			if ((this.value == null) && (this.isRequired()) && form != null && !form.isMissingAllowed()) {
				return new ValidationFailure("mandatory field " + getPath() + " is missing a value");
			}
			return ValidationOk.DEFAULT;
		} else if (this.issue.isError()) {
			// An error fails only on a form that does not allow invalid values; warnings and every other case
			// pass.
			if (this.form != null && !this.form.isInvalidAllowed()) {
				return new ValidationFailure("field " + getPath() + " is invalid: " + this.issueMessage);
			}
		}
		return ValidationOk.DEFAULT;
	}
	
	@Override
	public Issue getIssue() {
		return issue;
	}
	
	@Override
	public String getIssueMessage() {
		return this.issueMessage;
	}
	
	public void setWarning(String msg) {
		// A warning only fills an empty slot or replaces a warning with a different message; an
		// existing error or allowed error is kept.
		if ((this.issue == null) || ((this.issue.isWarning()) && (!ValueUtil.equal(this.issueMessage, msg)))) {
			this.issue = FormItem.Issue.WARNING;
			this.issueMessage = msg;
			notifyPropertyChanged(FormItem.Property.VALIDITY);
		}
	}
	 
	public void setError(String msg) {
		FormItem.Issue newIssue = FormItem.Issue.ERROR;
		// On a form that allows invalid values errors are stored as ALLOWED_ERROR, which checkValidity does not fail
		// on.
		if (this.form != null && this.form.isInvalidAllowed()) {
			newIssue = FormItem.Issue.ALLOWED_ERROR;
		}
		// Listeners are told only when the kind of issue or its message actually differs.
		if ((this.issue == null) || (!this.issue.equals(newIssue)) || (!ValueUtil.equal(this.issueMessage, msg))) {
			this.issue = newIssue;
			this.issueMessage = msg;
			notifyPropertyChanged(FormItem.Property.VALIDITY);
		}
	}

	@Override
	public void reset() {
		// Returning early means clearing an already clear field sends no VALIDITY notice.
		if (this.issue == null) {
			return;
		}
		this.issue = null;
		this.issueMessage = null;
		notifyPropertyChanged(FormItem.Property.VALIDITY);
	}

	private void notifyPropertyChanged(Property property) {
		if (this.itemListeners != null) {
            for (Iterator it = this.itemListeners.iterator(); it.hasNext();) {
				FormItemListener listener = (FormItemListener) it.next();
	            listener.onPropertyChanged(this, property);
            }
		}
	}
	
	@Override
	public boolean hasValue() {
		// True whenever a value has been set.
		if (value == null) {
			return false;
		}
		
		return true;
	}

	@Override
	public boolean hasDefaultValue() {
		if (defaultValue == null) {
			return false;
		}
		return true;
	}
			
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public Object getValue() {
		return value;
	}

	public Object orDefault(Object defaultValue) {
		// A null value yields the caller's fallback, while the stored default value plays no part.
		if (this.value == null) {
			return defaultValue;
		}
		return value;
	}
	
	/**
	 * Formats the value of the field as a string.  Note that this implementation
	 * and the implementation of {@link #getDisplayText()} are currently equivalent.
	 */
	@Override
	public String getStringValue() {
		return this.getDisplayText();
	}
	
	/**
	 * With no value, a ConstantType2 data type still supplies its constant text, and any other
	 * type gives null. A non-null value needs a non-null data type to format it.
	 */
	public String getDisplayText() {
		if (this.value == null) {
			DataType type = this.descriptor.getType();
			if (type instanceof ConstantType2) {
				ConstantType2 consType = (ConstantType2) type;
				return consType.getValue();
			}
			return null;
		} else {
			DataType type = this.descriptor.getType();
			return type.format(this.value);
		}
	}

	public void setValue(Object value) {
		// The value also becomes the new default, and listeners are notified.
		setDefaultValue(value, true);
	}

	public void setDefaultValue(Object value, boolean notify) {
		this.defaultValue = value;
		applyValue(value, null, notify);
	}

	public void updateValue(Object value) {
		// The default is left alone, so a different value makes isChanged true.
		updateValueWithListener(value, null);		
	}

	public void updateValueWithListener(Object value, FormItemListener listener) {
		applyValue(value, listener, true);
	}

	private void applyValue(Object newValue, FormItemListener listener, boolean notify) {
		// Equal values, compared with ValueUtil.equal, stop here, so repeating a value causes no
		// revalidation and no notification.
		if (ValueUtil.equal(this.value, newValue)) {
			// Nothing to do...
			return;
		}
		this.value = newValue;
		
		// Revalidation runs with notify false, so a successful type check does not rerun the
		// handlers; the code below runs them itself.
		refreshValidation(false);
				
		if (this.group != null) {
			// The parent group's validity state is reset when the value is cleared or when the
			// group now checks valid.
			if ((newValue == null) || (group.checkValidity().isValid())) {
				group.reset();
			}
		}

		// Without change handlers the change is announced at once, or not at all when notify is
		// false.
		if (this.changeHandlers == null) {
			if (notify) {
				fireChanged(listener);
			}
			return;
		}

		if (this.validatorChain != null) {
			// Abort the old chain!
			this.validatorChain.cancel();
			this.validatorChain = null;
		}
		if (newValue == null) {
			// Do not evaluate "validation triggers" on a null value.
			if (notify) {
				fireChanged(listener);		
			}
		} else {
			// The chain runs the handlers one at a time and fires the change when the last one
			// clears. The given listener is skipped when listeners are told.
			this.validatorChain = new ValidatorChain(this, this.changeHandlers, listener, notify);
			this.validatorChain.proceed();
		}
	}
	
	/**
     * Re-validates the field; when the value is valid, the change handlers
     * are run again without notifying the listeners.
     */
	@Override
    public void refresh() {
		// With notify true, a successful type check makes FieldCallback rerun the change handlers,
		// in a chain that does not notify listeners.
		refreshValidation(true);
    }
	
	private void refreshValidation(boolean notify) {
		reset();
		if (!isEnabled()) {
			return;
		}

		// An empty string counts as missing. For example, a required field holding "" gets a
		// warning on a form that allows missing values, and an error on any other form or with no
		// form.
		if ((getValue() == null) || (getValue().toString().equals(""))) {
			if (isRequired()) {
				if (getForm() != null && getForm().isMissingAllowed()) {
					setWarning("This field is recommended and should have some value");
				} else {
					setError("This field is mandatory and must have some value");
				}
			}
		} else {
			// The data type answers through FieldCallback, either accepting the value or rejecting
			// it with a message that becomes the field's error.
			getDescriptor().getType().validate(getValue(), new FieldCallback(this, notify));
		}
	}

	void fireChanged(FormItemListener exclude) {
		// The chain has finished by the time the change is fired, so its reference is dropped.
		this.validatorChain = null;
		if (this.itemListeners != null) {
			for (int i = 0; i < this.itemListeners.size(); i++) {
				FormItemListener listener =  (FormItemListener) this.itemListeners.get(i);
				// The excluded listener is matched by identity, and a null exclude notifies every
				// listener.
				if ((exclude == null) || (exclude != listener)) {
					listener.onItemChanged( this );
				}
			}
		}
		// Validation listeners run after the item listeners on every fired change.
		if (this.validationListeners != null) {
			for (Callback4 runnable: (List<Callback4>)this.validationListeners) {
				runnable.run();
			}
		}
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void enable() {
		setEnabled(true);
	}

	public void disable() {
		setEnabled(false);
	}

	public void setEnabled(boolean enabled) {
		setEnabledNotify(enabled, true);
	}
	
	public void setEnabledNotify(boolean enabled, boolean notify) {
		// While disabled, the field skips revalidation and checkValidity always passes. Toggling
		// fires a change when notify is set, then an ENABLED property notice.
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (notify) {
				fireChanged((FormItemListener) null);
			}
			notifyPropertyChanged(Property.ENABLED);
		}
	}

	@Override
	public void release() {
		descriptor.decrement();
	}
	
	@Override
	public void addValidationListener(Callback4 listener) {
		if (this.validationListeners == null) {
			this.validationListeners = new Vector(2);
		}
		this.validationListeners.add(listener);
	}
	
	@Override
	public void removeValidationListener(Callback4 listener) {
		if (this.validationListeners == null) {
			return;
		}
		this.validationListeners.remove(listener);
	}

	@Override
	public void accept(FormItemAction action) {
		action.apply(this);
	}

	@Override
	public void writeTo(ArgWriter2 w, Matcher2 m) {
		if (!this.hasValue())  {
			return;
		}
		// A null matcher writes the field; otherwise matchesOrThrow must accept it.
		if ((m == null) || (m.matchesOrThrow(this))) {
    		String text = getDisplayText();
    		if (text != null) {
    			// Trimming turns blank text such as "  " into null, so the writer gets null rather
    			// than spaces.
    			if (trimValues) {
	    			text = text.trim();
	    			if (text.length() == 0) {
	    				text = null;
	    			}
    			}
    		}
    		// Without a name, the text is written as a bare value; with a name, it is written as a
    		// name/text pair.
    		if (descriptor.getName() == null) {
    			w.writeValue(text);
	    		
    		} else {
    			w.add(descriptor.getName(), text);
    		}
		}
	}
	
	/**
	 * This flag is static, so one setting applies to every FormField.
	 */
	private static boolean trimValues = true;

	public void setStyle(Style style) {
		if (options == null) {
			this.options = new FieldOptions();
		}
		options.setStyle(style);
    }
}
