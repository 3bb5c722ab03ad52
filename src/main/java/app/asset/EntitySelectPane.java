/*
 * Builds a one-field required form listing the root entities of a data model and shows it in a
 * confirm dialog. The field's choices come from EntityTypeFilter and EntityItemMapper, and the
 * chosen option's value is the entity itself, read back by getSelectedEntity after the caller's
 * callback fires.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;
import arc.mf.model.asset.model.AssetModel;

import java.util.List;

import javafx.scene.Node;
import javafx.stage.Window;

/**
 * Form for choosing the entity type of a data model (root entities only).
 *
 */
class EntitySelectPane extends FormNodeBase
{
    private Form form;

    private FormField entityField;

    public EntitySelectPane(AssetModel m)
    {
        form = new Form();
        
        form.setRequired(true);
        
        List entities =
            m.getEntities();
        
        List q =
            CollectionUtils3.filter(entities,new EntityTypeFilter(this));
        
        // Only a null result falls back to all entities; an empty filtered list is kept and gives
        // no choices.
        if(q==null) {
            q = entities;
        }
        
        List items =
            CollectionUtils3.mapSafe(
                q,
                new EntityItemMapper(this));
        
        FieldDescriptor fd = 
            new FieldDescriptor("Entity",
                new EnumerationType(items),
                    "This collection uses the data model '"+m.getName()+"'."
                    +" Choose the entity type.",null,0,1);
        
        entityField =
            new FormField(fd);
        
        entityField.setSuppressed(true);
        
        form.addItem(entityField);
                
        addChild(form);
    }
    
    @Override
    public Node getNode()
    {
        return form.buildRegion();
    }
    
    /**
     * The cast holds because every option value was set to its ModelEntity by EntityItemMapper.
     */
    public ModelEntity getSelectedEntity()
    {
        return (ModelEntity)entityField.getValue();
    }
    
    public void showDialog(Window window,ResultCallback2 c)
    {
        DialogProperties dp =
                new DialogProperties(
                    DialogProperties.Type.CONFIRM,
                    "Select Entity",
                    this);
            
            dp.setOwner(window);
            dp.setDismissText("Select");
            dp.setWidth(380);
            
            DialogWindow.show(dp,c);
    }
}
