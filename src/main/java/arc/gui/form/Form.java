package arc.gui.form;

import app.asset.ArgWriter2;
import app.asset.CompositeField;
import app.asset.ColorPalette;
import app.asset.FormField;
import app.asset.FormAction;
import app.asset.FormChangeRefresher;
import app.asset.FormChangeTracker;
import app.asset.FormItemAction;
import app.asset.FormItemListener;
import app.asset.FormListener3;
import app.asset.FormPropertyListener2;
import app.asset.LayoutUtils;
import app.asset.Matcher2;
import app.asset.NodeFactoryRegistry;
import app.asset.NodeProvider;
import app.asset.NodeStyles;
import app.asset.PrefWidthBinder;
import app.asset.ServiceConfig;
import app.asset.TitledFormItem;
import app.asset.TooltipUtils;
import app.asset.ValidatedPanelListener;
import app.asset.ValidationFailure;
import app.asset.ValidationOk;
import app.asset.Callback4;
import arc.gui.jfx.widget.WellPane;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

/**
 * A form made up of pages of {@link FormItem}s, shown in a JavaFX pane.
 *
 */
public class Form extends StackPane implements NodeProvider, ValidatedPanelListener {

    public static final FormSummaryHelpMode DEFAULT_SUMMARY_HELP_MODE = FormSummaryHelpMode.SUMMARY_HELP_UNDERNEATH;

    /**
     * This controls the label alignment. This specifies if the form fields should present the labels
     * immediately to the left of the editing field, or immediately to the right.
     */
    public enum LabelAlign {
        LEFT,

        RIGHT,
    }

    /**
     * This controls how boolean values are displayed.
     */
    public enum BooleanAs {
        CHECKBOX,

        YES_NO,

        TRUE_FALSE;

        public String stringValue(Boolean b) {
            switch (this) {
                case CHECKBOX:
                default:
                    // CHECKBOX falls back to Boolean.toString, so it reads the same as TRUE_FALSE;
                    // a null value throws here.
                    return b.toString();
                case YES_NO:
                    // Unboxing a null value throws a NullPointerException.
                    return b ? "yes" : "no";
                case TRUE_FALSE:
                    return b ? "true" : "false";
            }
        }
    }


    private String title;

    private String instructions;

    private FormEditMode editMode;

    private LabelAlign labelAlign;

    private FormLayout layout;

    private List<TitledFormItem> pages;

    /** Form listeners */
    private List<FormListener3> listeners;

    /** Notified when a property of an item changes */
    private List<FormPropertyListener2> propertyListeners;

    private FormAction callback;

    private FormSummaryHelpMode summaryHelpMode;

    /** Does the content need to be rebuilt? */
    private boolean dirty;

    /** Is the form enabled? */
    private boolean enabled;

    private boolean summaryVisible;

    /** Number of fields across */
    private int columns;

    /** are we drawing in compact mode? */
    private boolean compact;

    private boolean missingAllowed;

    private boolean invalidAllowed;

    private boolean changesRequired;

    /** Is layout suspended at the moment? */
    private int suspendDepth;

    private int selectedIndex;

    private Color background;

    private boolean required;

    private Form.BooleanAs booleanAs;

    private boolean fullWidth;

    private boolean validating;

    private AnchorPane contentPane;

    private List<Callback4> closeListeners;

    // when set, the form always reports itself as changed
    public boolean forceChanged;

    public Form() {
        this(FormEditMode.CREATE, FormLayout.SINGLE_PAGE, DEFAULT_SUMMARY_HELP_MODE);
    }

    public Form(FormEditMode editMode) {
        this(editMode, FormLayout.SINGLE_PAGE, DEFAULT_SUMMARY_HELP_MODE);
    }

    public Form(FormEditMode editMode, FormLayout layout, FormSummaryHelpMode summaryHelpMode) {
        this.editMode = editMode;
        this.labelAlign = LabelAlign.RIGHT;
        this.layout = layout;
        listeners = null;
        closeListeners = null;
        propertyListeners = null;
        callback = null;
        pages = new Vector<TitledFormItem>();
        // Every form starts with one page; addItem, removeItem and findItems all work on that
        // first page.
        addPage(new TitledFormItem());
        this.summaryHelpMode = summaryHelpMode;
        contentPane = new AnchorPane();
        NodeStyles.setBackground(contentPane, ColorPalette.BACKGROUND);
        NodeStyles.setBackground(this, ColorPalette.BACKGROUND);
        dirty = true;
        enabled = true;
        summaryVisible = true;
        // Four fields across by default.
        columns = 4;
        compact = false;
        missingAllowed = false;
        changesRequired = false;
        suspendDepth = 0;
        // -1 means nothing is selected, as hasSelection checks.
        selectedIndex = -1;
        background = null;
        required = false;
        booleanAs = BooleanAs.CHECKBOX;
        getChildren().add(contentPane);
        setMargin(this, new Insets(5));

    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    public FormEditMode getEditMode() {
        return editMode;
    }

    public boolean hasSelection() {
        if (selectedIndex == -1) {
            return false;
        }
        return true;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Color getBackgroundColor() {
        return background;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public BooleanAs getBooleanAs() {
        return booleanAs;
    }

    public void setBooleanAs(BooleanAs booleanAs) {
        this.booleanAs = booleanAs;
    }

    public FormLayout getLayout() {
        return layout;
    }

    public boolean isSummaryVisible() {
        return summaryVisible;
    }

    /**
     * How many fields across should we be?
     * @return the number of columns
     */
    public int getColumns() {
        return columns;
    }

    /**
     * Marks the form dirty and rebuilds it, unless it is already dirty.
     */
    private void refresh() {
        // Only a clean form is rebuilt, so a form already marked dirty waits until buildRegion or
        // getNode rebuilds it.
        if (!dirty) {
            dirty = true;
            rebuild();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        if (compact != this.compact) {
            this.compact = compact;
            refresh();
        }
    }

    public boolean isMissingAllowed() {
        return missingAllowed;
    }

    public void setMissingAllowed(boolean missingAllowed) {
        this.missingAllowed = missingAllowed;
    }

    public boolean isInvalidAllowed() {
        return invalidAllowed;
    }

    /** Do errors on the form's fields still let the form pass? */
    public void setInvalidAllowed(boolean invalidAllowed) {
        this.invalidAllowed = invalidAllowed;
    }

    public FormSummaryHelpMode getSummaryHelpMode() {
        return summaryHelpMode;
    }

    public void setCallback(FormAction callback) {
        this.callback = callback;
    }

    public void fireCallback() {
        if (callback != null) {
            callback.apply(this);
        }
    }

    public void configureItem(FormItem item, FormItemListener listener) {
        item.addItemListener(listener);
    }

    public TitledFormItem getFirstPage() {
        if (pages.isEmpty()) {
            return null;
        }
        return pages.get(0);
    }

    public int getPageCount() {
        return pages.size();
    }

    private boolean isLayoutActive() {
        // A positive suspend depth means layout is suspended; nested suspends count up and each
        // must be ended.
        if (suspendDepth > 0) {
            return false;
        }
        return true;
    }

    public TitledFormItem addPage(TitledFormItem page) {
        page.setForm(this);
        pages.add(page);
        page.addListener(new FormChangeTracker(this));
        dirty = true;
        return page;
    }

    /**
     * Add an item to the first page.
     *
     * @param item the item to be associated with the page
     * @return the added item
     */
    public FormItem addItem(FormItem item) {
        // Items go into the layout only while layout is not suspended; the form is marked dirty
        // either way.
        getFirstPage().addItem(item, isLayoutActive());
        dirty = true;
        return item;
    }

    public FormField addItem(FormField field) {
        // The cast picks the FormItem overload, so a FormField is not sent back to this method.
        addItem((FormItem) field);
        return field;
    }

    /**
     * Add an item to the first page.
     *
     * @param field the added item
     * @return the item itself
     */
    public CompositeField addItem(CompositeField field) {
        getFirstPage().addItem(field, isLayoutActive());
        // Composite fields also get a refresher listener, which plain items added by the other
        // addItem do not.
        field.addListener(new FormChangeRefresher(this));
        dirty = true;
        return field;
    }

    /**
     * Remove an item from this form.
     *
     * @param item the item to remove
     */
    public void removeItem(FormItem item) {
        getFirstPage().removeItem(item, isLayoutActive());
        dirty = true;
    }

    /**
     * List all the FormItems that match the given title.
     *
     * @param title the title to match
     * @return matching items
     */
    public List<FormItem> findItems(String title) {
        return getFirstPage().findItemsByTitle(title);
    }

    /**
     * Are all the fields within this form valid?
     */
    @Override
    public ServiceConfig checkValidity() {
        // A form with validation turned on and no page content passes at once, skipping the page
        // checks and the required-changes check below.
        if (validating && !hasContent()) {
            return ValidationOk.DEFAULT;
        }

        // Return the first failing page result:
        for (TitledFormItem page : pages) {
            ServiceConfig result = page.checkValidity();
            // A result that is not valid counts as a failure; the first failing page wins and
            // later pages are not checked.
            if (!result.isValid()) {
                return result;
            }
        }
        // When changes are required, the form must have been changed:
        if (isChangesRequired()) {
            if (isChanged()) {
                return ValidationOk.DEFAULT;
            }

            return new ValidationFailure("No changes have been made");
        }
        return ValidationOk.DEFAULT;
    }

    public Region buildRegion() {
        rebuild();
        return this;
    }

    /**
     * Build the form content, if it is dirty.
     */
    private void rebuild() {
        // A clean form is left as it is, so repeated getNode calls do not add its content again.
        if (dirty) {
            // Listeners get onBeforeShow before the content is built and onAfterShow after it,
            // around each rebuild.
            notifyBeforeShow();
            Node formNode = NodeFactoryRegistry.getFactory().createNode(this);

            Node node;
            // A title or instructions wrap the form node in a VBox, with the title first, then the
            // instructions, then the fields.
            if (title != null || instructions != null) {
                // Add a title and/or instructions:
                VBox container = new VBox();
                NodeStyles.setBackground(container, ColorPalette.BACKGROUND);
                if (isFullWidth()) {
                    container.setFillWidth(true);
                }
                if (title != null) {
                    Label titleNode = new Label(title);
                    titleNode.setFont(Font.font(null, FontWeight.BOLD, 12));
                    titleNode.setPrefHeight(20.0);
                    VBox.setMargin(titleNode, new Insets(4.0));
                    container.getChildren().add(titleNode);
                }
                if (instructions != null) {
                    WellPane wellPane = new WellPane(instructions, WellPane.WellPaneStyle.INFO);
                    LayoutUtils.setMarginBottom(wellPane, 12.0);
                    TooltipUtils.installTooltip(wellPane, "Instructions");
                    container.getChildren().add(wellPane);
                }
                container.getChildren().add(formNode);
                node = container;
            } else {
                node = formNode;
            }
            // Each rebuild replaces the earlier content of the content pane with the new node.
            contentPane.getChildren().setAll(node);

            // follow changes of the preferred width
            prefWidthProperty().addListener(new PrefWidthBinder(this, formNode));

            // The flag is cleared before the after-show listeners run, so a refresh they trigger
            // rebuilds the form again.
            dirty = false;

            notifyAfterShow();
        }


    }

    public void refreshPages() {
        for (TitledFormItem page : pages) {
            page.refresh();
        }
    }

    public boolean hasContent() {
        for (TitledFormItem page : pages) {
            if (page.hasValue()) return true;
        }
        return false;
    }

    /**
     * Dispose the form.
     */
    public void dispose() {
        // Disposing tells form listeners to refresh, then runs the listeners added through
        // addValidationListener.
        if (listeners != null) {
            for (FormListener3 listener : listeners) {
                listener.onRefresh(this);
            }
        }

        // Run the validation listeners:
        if (closeListeners != null) {
            for (Callback4 listener : closeListeners) {
                listener.run();
            }
        }
    }

    /**
     * Something has changed inside the form - the validity of some item perhaps.
     * @param property the property that changed
     */
    public void notifyProperty(FormItem.Property property) {
        if (listeners != null) {
            for (FormListener3 formListener : listeners) {
                formListener.onPropertyChanged(this, property);
            }
        }
        if (propertyListeners != null) {
            for (FormPropertyListener2 formListener : propertyListeners) {
                formListener.onPropertyChanged(this, property);
            }
        }
    }

    public void notifyBeforeShow() {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onBeforeShow(this);
            }
        }
    }

    public void notifyAfterShow() {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onAfterShow(this);
            }
        }
    }

    public boolean isChangesRequired() {
        return changesRequired;
    }

    public void setChangesRequired(boolean changesRequired) {
        this.changesRequired = changesRequired;
    }

    @Override
    public boolean isChanged() {
        // When forceChanged is set, the form always counts as changed, whatever its pages hold.
        if (forceChanged) {
            return true;
        }
        // The first page is checked before the loop and again inside it, so a form with no pages
        // fails here before pages is null-checked.
        if (getFirstPage().isChanged()) {
            return true;
        }
        if (pages != null) {
            for (TitledFormItem page : pages) {
                if (page.isChanged()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Add a validation listener, run when the form is disposed.
     * @param listener the validation listener
     */
    @Override
    public void addValidationListener(Callback4 listener) {
        // Created on first use, so a form with no validation listeners keeps this list null.
        if (closeListeners == null) {
            closeListeners = new ArrayList<Callback4>(2);
        }
        closeListeners.add(listener);
    }

    /**
     * Remove a validation listener.
     * @param listener the listener to remove
     */
    @Override
    public void removeValidationListener(Callback4 listener) {
        // Removing from a form that never had a listener does nothing.
        if (closeListeners == null) {
            return;
        }
        closeListeners.remove(listener);
    }

    public void addPropertyListener(FormPropertyListener2 listener) {
        if (propertyListeners == null) {
            propertyListeners = new Vector<FormPropertyListener2>(2);
        }
        propertyListeners.add(listener);
    }

    /**
     * Visit the form by visiting each {@link FormItem}.
     * @param visitor the visitor passed to each page
     */
    public void applyVisitor(FormItemAction visitor) {
        if (pages != null) {
            for (TitledFormItem page : pages) {
                page.accept(visitor);
            }
        }
    }

    /**
     * Write the fields in the form, without a matcher.
     * @param writer the writer
     */
    public void writeTo(ArgWriter2 writer) {
        // A null matcher is passed to each page, which FormItem.writeTo allows.
        writeTo(writer, null);
    }

    public void writeTo(ArgWriter2 writer, Matcher2 matcher) {
        if (pages != null) {
            for (TitledFormItem page : pages) {
                page.writeTo(writer, matcher);
            }
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onActivate() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onDeactivate() {
    }

    @Override
    public Node getNode() {
        return buildRegion();
    }

}
