package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

/**
 * Editor that shows one MetadataForm per enabled definition and keeps their missing-allowed and
 * invalid-allowed state in step with this field.
 */
public class MetadataListEditor extends FormFieldBase {

    Pane pane;

    private boolean missingAllowed;
    private boolean invalidAllowed;
    private ItemGroup itemGroup;
    private FormField missingAllowedListener;
    private FormField invalidAllowedListener;
    private MetadataFormSet context;

    public MetadataListEditor(ContentMarker filter, MetadataFormSet context) {

        this.context = context;

        pane = new VBox(5);
        itemGroup = new ItemGroup();
        // Every item added to the group calls initItem, so setOptions both fills the group and
        // builds the pane.
        itemGroup.addListener(new EditorItemListener(this));

    }

    void initItem(MetadataForm item) {

        super.addChild(item);

        run();
        // The node is added through UiThread, so the pane changes only on that thread even when
        // items are added elsewhere.
        UiThread.execute(new AddItemNodeTask(this, item));
    }

    @Override
    public Node getNode() {

        return pane;
    }
    
    @Override
    public boolean isMissingAllowed() {

        return missingAllowed;
    }

    @Override
    public void setMissingAllowed(boolean flag) {

        // The flag goes to the group before refresh, so the forms redraw with the new missing-allowed
        // state.
        missingAllowed = flag;
        itemGroup.setMissingAllowed(missingAllowed);
        itemGroup.refresh();

        if (missingAllowedListener!=null) {
            missingAllowedListener.setValue(flag);
        }
    }

    @Override
    public boolean isInvalidAllowed() {

        return invalidAllowed;
    }

    @Override
    public void setInvalidAllowed(boolean flag) {

        // The flag is passed to the group as each form's invalid-allowed state.
        invalidAllowed = flag;
        itemGroup.setInvalidAllowed(invalidAllowed);
        itemGroup.refresh();

        if (invalidAllowedListener!=null) {
            invalidAllowedListener.setValue(flag);
        }
    }

    @Override
    public void setOptions(List value) {

        if (value==null) {
            return;
        }

        // Disabled definitions are skipped, so they get no form and write nothing.
        MetadataDefinition [] entries = (MetadataDefinition []) value.toArray(new MetadataDefinition[0]);
        for (MetadataDefinition entry:entries) {
            if (entry.isEnabled()) {
                MetadataForm item = new MetadataForm(entry, entry.getInstructions(), context);
                itemGroup.addItem(item);
            }
        }
    }

    @Override
    public boolean writeTo(ArgWriter2 w) {

        return itemGroup.applyFilter(w);
    }
}
