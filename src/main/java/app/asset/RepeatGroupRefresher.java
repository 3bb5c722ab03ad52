/*
 * Group listener that rebuilds a form grid in place when items are added or removed. It drops the
 * current grid from its StackPane, builds a new grid for the stored group through
 * FormBuilder3.buildGrid, and adds it back between the form's before-show and after-show
 * notifications. The new grid is remembered, so the next rebuild removes the right node.
 * Afterwards the pane is passed to the consumer when one is set.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

class RepeatGroupRefresher implements FormGroupListener {

    private Form form;
    private FormItemGroup group;
    private Pane pane;
    private Node content;
    private PaneConsumer consumer;
    /**
     * The enter-key handler passed to every rebuilt grid; it is the same one the original grid
     * used.
     */
    private EnterKeySubmitHandler helpMode;
    final FormBuilder3 builder;

    public RepeatGroupRefresher(final FormBuilder3 builder,
                                Form form, FormItemGroup group, Pane p,
                                Node oldNode, PaneConsumer consumer,
                                EnterKeySubmitHandler helpMode) {
        this.builder = builder;
        this.form = form;
        this.group = group;
        pane = p;
        content = oldNode;
        this.consumer = consumer;
        this.helpMode = helpMode;
    }

    @Override
    public void onItemAdded(FormItemGroup source, FormItem item, int index, boolean valid) {
        // Events whose valid flag is false cause no rebuild.
        if (valid)
            rebuild(source);
    }

    @Override
    public void onItemRemoved(FormItemGroup source, FormItem item, int index, boolean valid) {
        if (valid)
            rebuild(source);
    }

    /**
     * Item and property changes are ignored here; FieldValidityListener handles per-field validity
     * styling.
     */
    @Override
    public void onItemChanged(FormItemGroup source, FormItem item) {
    }

    @Override
    public void onItemPropertyChanged(FormItemGroup source, FormItem item,
                                      FormItem.Property prop) {
    }

    /**
     * The parameter is not used: the grid is always rebuilt from the group given at construction,
     * never from the event's source.
     */
    private void rebuild(FormItemGroup group) {
        pane.getChildren().remove(content);

        form.notifyBeforeShow();
        form.onDeactivate();

        content = builder.buildGrid(form, this.group, false, helpMode);
        pane.getChildren().add(content);

        form.notifyAfterShow();
        if (consumer != null) {
            consumer.accept(pane);
        }
    }
}
