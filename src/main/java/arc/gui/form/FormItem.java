package arc.gui.form;

import app.asset.ArgWriter2;
import app.asset.Matcher2;
import app.asset.DocumentVisitor;
import app.asset.FieldDescriptor;
import app.asset.FormItemGroup;
import app.asset.FormItemListener;
import app.asset.FormItemAction;
import app.asset.FocusHandler;
import app.asset.ValidatedPanelListener;
import app.asset.ServiceConfig;

/**
 * An item (field) of a {@link Form}. Each item has a label, a tooltip, a hint and an error message,
 * and a {@link DocumentVisitor} editor that builds its UI representation.
 *
 */
public interface FormItem extends ValidatedPanelListener {

    /**
     * How should the item be represented in XML?
     */
    enum XmlType {

        /**
         * Output as an attribute.
         */
        ATTRIBUTE,

        /**
         * Output as an element.
         */
        ELEMENT;

    }

    /**
     * Definition of various properties.
     */
    enum Property {
        /**
         * Passed to Form.notifyProperty, which forwards it to both form and property listeners.
         */
        MANDATORY,
        ENABLED,
        /**
         * A validity change is reported as a property change, so listeners can re-check the form.
         */
        VALIDITY,
        VISIBILITY,
        FOCUS,
        SELECT,
    }

    /**
     * Definition of issue status for a form item (field).
     */
    enum Issue {
        WARNING,
        /**
         * A third level between WARNING and ERROR; its meaning is left to the code that checks
         * isAllowedError.
         */
        ALLOWED_ERROR,
        ERROR;

        /**
         * Exactly one of isWarning, isAllowedError and isError is true for each constant.
         */
        public boolean isWarning() {
            switch (this) {
                case WARNING:
                    return true;
            }
            return false;
        }

        public boolean isAllowedError() {
            switch (this) {
                case ALLOWED_ERROR:
                    return true;
            }
            return false;
        }

        public boolean isError() {
            switch (this) {
                case ERROR:
                    return true;
            }
            return false;
        }
    }

    /**
     * Set the parent form.
     * @param form the parent form
     */
    void setForm(Form form);

    /**
     * Set the group that holds the item.
     *
     * @param parent the parent group
     */
    void setParent(FormItemGroup parent);

    /**
     * How should an XML descriptor represent this field?
     *
     * @return the field's xml type
     */
    FormItem.XmlType getXmlType();

    /**
     * What is the label for this field.
     *
     * @return the field label
     */
    String getLabel();

    /**
     * What is the hint for this field.
     *
     * @return the item's hint
     */
    String getHint();

    /**
     * What is the tooltip for this field.
     *
     * @return the tooltip text
     */
    String getTooltip();

    /**
     * What is the error message for this field - if present.
     *
     * @return a potentially null error message string
     */
    String getErrorMessage();

    /**
     * Get the component visitor that will generate a UI element for this component.
     *
     * @return the component's editor
     */
    DocumentVisitor getEditor();

    /**
     * Get the descriptor of this field.
     *
     * @return the field descriptor
     */
    FieldDescriptor getDescriptor();

    /**
     * Is this item enabled?
     *
     * @return true if this item can be edited when the form is drawn
     */
    boolean isEnabled();

    /**
     * Is this item read only in the given edit mode?
     *
     * @param editMode the edit mode
     * @return true if read only
     */
    boolean isReadOnly(FormEditMode editMode);

    /**
     * Is this field a mandatory field?
     *
     * @return true if the field is mandatory
     */
    boolean isMandatory();

    /**
     * Check the validity of the contents of this form item.
     *
     * @return the item's validity
     */
    @Override
    ServiceConfig checkValidity();

    /**
     * Refresh the state of this item.
     */
    void refresh();

    /**
     * Reset the state of this item.
     */
    void reset();

    /**
     * Has this form item got a problem? If so, what is the nature of the issue?
     *
     * @return the current status of the form item
     */
    Issue getIssue();

    /**
     * Return the message of the current issue.
     * @return the issue message, or null if there is none
     */
    String getIssueMessage();

    /**
     * Add a form item listener.
     *
     * @param listener the listener to add
     */
    void addItemListener(FormItemListener listener);

    /**
     * Return the field's focus handler.
     *
     * @return the field's focus handler
     */
    FocusHandler getFocusHandler();

    /**
     * Return a new item for the same field.
     *
     * @return the copy
     */
    FormItem copy();

    /**
     * Does the item have a value?
     *
     * @return true if a value has been set on the item
     */
    boolean hasValue();

    /**
     * Does the item have a default value?
     *
     * @return true if this form item has a default value
     */
    boolean hasDefaultValue();

    /**
     * Return the value of the item.
     *
     * @return the current object value
     */
    Object getValue();

    /**
     * Return the current string value of the item.
     *
     * @return the item's string value
     */
    String getStringValue();

    /**
     * Release the item when it is removed from its group.
     */
    void release();

    /**
     * Is this item visible?
     *
     * @return true if this item can be seen when the form is drawn
     */
    boolean isVisible();

    /**
     * Visit a form item.
     * @param visitor the visiting agent
     */
    void accept(FormItemAction visitor);

    /**
     * Write the item's value.
     * @param writer the writer
     * @param matcher the matcher, may be null
     */
    void writeTo(ArgWriter2 writer, Matcher2 matcher);

}
