/*
 * A form item that groups other form items and writes them out as one XML element. writeTo writes
 * nothing unless the group reports a value. Otherwise it opens an element named by the
 * descriptor's name, with attributes taken from the children whose XML type is ATTRIBUTE. It then
 * lets the group write the element children through an ElementFilter that wraps the caller's
 * matcher. The constructor raises the descriptor's live count and release lowers it, so each
 * instance should be released once. A minimum count of zero lets an empty composite pass
 * validation and only reset on refresh.
 */
package app.asset;

import arc.gui.form.FormEditMode;
import arc.gui.form.FormItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *
 * A form item that groups its sub-items into a single XML element.
 */
public class CompositeField extends FormItemGroup implements FormItem {
	
	private FieldDescriptor descriptor;
	private List itemListeners;
	private DocumentVisitor editor;
	private boolean enabled;
	private boolean visible;
	private FocusHandler focusHandler;
	
	public CompositeField() {
		this((FieldDescriptor)null);
	}
	
	public CompositeField(FieldDescriptor descriptor) {
		this(descriptor, null);
	}
	
	/**
	 * The descriptor may be null; then the label, hint and error message are null and getMinCount
	 * falls back to 1.
	 */
	public CompositeField(FieldDescriptor descriptor, DocumentVisitor editor) {
		this.descriptor = descriptor;
		this.itemListeners = null;
		this.focusHandler = null;
		if (this.descriptor != null) {
			this.descriptor.increment();
		}
		this.editor = editor;
		this.enabled = true;
		this.visible = true;
	}
	
	@Override
	public String getLabel() {
		if (descriptor == null) {
			return null;
		}
		return descriptor.getName();
	}

	@Override
	public String getHint() {
		if (descriptor == null) {
			return null;
		}
		return descriptor.getLabel();
	}
	
	@Override
	public String getTooltip() {
		return getHint();
	}

	@Override
	public String getErrorMessage() {
		if (descriptor == null) {
			return null;
		}
		return descriptor.getDescription();
	}

	@Override
	public XmlType getXmlType() {
		return XmlType.ELEMENT;
	}

	@Override
	public FieldDescriptor getDescriptor() {
		return this.descriptor;
	}

	/**
	 * With no descriptor the minimum is 1, so an empty composite without a descriptor is still
	 * checked and refreshed through the group.
	 */
	public int getMinCount() {
		if (this.descriptor == null) {
			return 1;
		}
		return this.descriptor.getMin();
	}

	@Override
	public boolean isReadOnly(FormEditMode mode) {
		return (mode == FormEditMode.READ_ONLY);
	}

	@Override
	public DocumentVisitor getEditor() {
		return this.editor;
	}

	@Override
	public FormItem copy() {
		// The copy goes through the one-argument constructor, so it raises the descriptor count
		// again and has no editor.
		CompositeField field = new CompositeField(getDescriptor());

		// The copy keeps the level and copies every child, each child through its own copy.
		field.setLevel(super.getLevel());
		List items = super.getItems();
		if (items != null) {
			for (Iterator i = items.iterator(); i.hasNext();) {	
				FormItem item = (FormItem) i.next();
		    	field.addItem( item.copy() );
            }
		}
		return field;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void addItemListener(FormItemListener listener) {
		if (this.itemListeners == null) {
			this.itemListeners = new Vector();
		}
		this.itemListeners.add(listener);
	}

	@Override
	public void release() {
		if (this.descriptor != null) {
			this.descriptor.decrement();
		}
	}

	@Override
	public boolean hasValue() {
		return super.hasValue();
	}

	@Override
	public boolean hasDefaultValue() {
		return super.hasDefaultValue();
	}

	@Override
	public ServiceConfig checkValidity() {
		// For example, min 0 and no value returns ValidationOk.DEFAULT without asking any child.
		// Any other case takes the group's result.
		if ((this.getMinCount() == 0) && (!this.hasValue())) {
			return ValidationOk.DEFAULT;
		}
		return super.checkValidity();
	}

	@Override
	public void refresh() {
		// An optional, empty composite only has its validity state reset
		if ((this.getMinCount() == 0) && (!this.hasValue())) {
			reset();
			return;
		}
		super.refresh();
	}

	/**
	 * A composite has no value of its own.
	 *
	 * @return always null
	 */
	public Void getNullValue() {
		return null;
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public String getStringValue() {
		return null;
	}
	
	@Override
	public String getIssueMessage() {
		// For example, a group message "x" becomes "Sub-field is invalid: x". A null group message
		// gives the text without a suffix.
		String msg = super.getIssueMessage();
		if (msg == null) {
			return "Sub-field is invalid";
		}
		return "Sub-field is invalid: " + msg;
	}

	@Override
	public Issue getIssue() {
		return null;
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void accept(FormItemAction action) {
		// The action is applied to the composite itself before it is handed to the group's accept.
		action.apply(this);
		super.accept(action);
	}
 
	@Override
	public void writeTo(ArgWriter2 w, Matcher2 m) {
		// hasValue comes from the group, so a composite with nothing to write produces no element
		// at all, not even an empty one.
		if (!hasValue()) {
			return;
		}

		w.startElement(this.getLabel(), buildAttributes());
		// Attribute children already went into the start tag. ElementFilter rejects them here, and
		// the caller's matcher, if any, still decides for element children.
		super.writeTo(w, new ElementFilter(this, m));
		w.endElement();
	}

	/**
	 * Returns a flat name/value array, or null when there are no items or no attribute items. For
	 * example, attribute children "id"="7" and "lang"="en" give {"id","7","lang","en"}.
	 */
	private String[] buildAttributes() {
		List items = this.getItems();
		if (items == null) {
			return null;
		}
		List attributes = null;
		for (Iterator it = items.iterator(); it.hasNext();) {
			FormItem item = (FormItem) it.next();
			if (item.getXmlType().equals(XmlType.ATTRIBUTE)) {
				if (attributes == null) {
					attributes = new ArrayList();
				}
				attributes.add(item);
			}
        }
		if (attributes == null) {
			return null;
		}
		// Each attribute takes two slots, its label followed by its string value.
		String[] result = new String[attributes.size() * 2];
		int index = 0;
		for (Iterator it = attributes.iterator(); it.hasNext();) {
			FormItem item = (FormItem) it.next();
			result[index++] = item.getLabel();
			result[index++] = item.getStringValue();
        }
		return result;
	}

	@Override
	public boolean isMandatory() {
		// This always returns false whatever the descriptor says; how strictly an empty composite
		// is treated depends on getMinCount instead.
		return false;
	}

	@Override
	public FocusHandler getFocusHandler() {
		return focusHandler;
	}

	@Override
	public Object getValue() {
		return getNullValue();
	}

}
