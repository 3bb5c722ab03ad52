/*
 * Callback that ItemGroup.addItem calls for each new form, after the form has received the group's
 * flags.
 */
package app.asset;

public interface ItemListener {

    public void onItemAdded(MetadataForm item);

}
