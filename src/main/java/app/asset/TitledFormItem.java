/*
 * Form item group that reports its title field as its label.
 */
package app.asset;

public class TitledFormItem extends FormItemGroup {
    
    private String title = null;
    
    public TitledFormItem() {}
    
    @Override
    public String getLabel() {
        return this.title;
    }
}
