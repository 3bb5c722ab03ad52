/*
 * Change listener that copies each new observed width into a node's preferred width, acting only
 * when the node is a Region and the new value is non-null.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.layout.Region;

public class PrefWidthBinder implements ChangeListener {

    final Node node;
    final Form form;
    
    public PrefWidthBinder(Form form, Node node) {
        this.form = form;
        this.node = node;
    }
    
    public void onWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        if(this.node instanceof Region region && newValue != null) {
            region.setPrefWidth(newValue.doubleValue());
        }
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // The raw ChangeListener delivers Objects, which are cast to Number here; an observable
        // holding a non-numeric value would fail with ClassCastException.
        this.onWidthChanged(
                observable, 
                (Number) oldValue, 
                (Number) newValue);
    }
}
