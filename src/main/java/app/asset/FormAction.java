/*
 * Callback interface for applying some operation to a whole Form.
 */
package app.asset;

import arc.gui.form.Form;

public interface FormAction {
    
    public void apply(Form form);
}
