/*
 * Transformer that casts each value, through ItemView, to AssetObject; a value of any other type
 * raises ClassCastException.
 */
package app.asset;

public class ItemCaster implements Transformer2 {
  final SelectionTransformer owner;
  
  ItemCaster(SelectionTransformer owner) {
    this.owner = owner;
  }

  public AssetObject cast(ItemView item) {
    return (AssetObject)item;
  }

  @Override
  public Object transform(Object value) {
    return cast((ItemView) value);
  }
}
