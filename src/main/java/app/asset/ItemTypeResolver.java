/*
 * Holds one AssetDescriptor fixed at construction. find ignores its argument, null included, and
 * returns that descriptor as the TypeHandler.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Resolves every item to the same descriptor.
 */
public class ItemTypeResolver implements ItemResolver {

  final AssetDescriptor key;
  final AssetExplorer explorer;

  public ItemTypeResolver(AssetExplorer explorer, AssetDescriptor key) {
    this.explorer = explorer;
    this.key = key;
  }

  @Override
  public TypeHandler find(Object obj) {
    return key;
  }

}
