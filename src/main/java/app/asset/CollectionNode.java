/*
 * Abstract base joining list-request behaviour with AssetObject; it adds no members.
 */
package app.asset;

public abstract class CollectionNode extends ListRequest implements AssetObject {
   
   
}
