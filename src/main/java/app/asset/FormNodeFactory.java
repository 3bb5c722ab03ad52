/*
 * Builds the JavaFX node that displays a given Form.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.Node;

public interface FormNodeFactory {
    
    public Node createNode(Form mapper);
}
