/*
 * Continues AssetUploadPane construction once the collection resolves, passing the resolved data,
 * the pane's asset and the entity, files and options held since construction to layout.
 */
package app.asset;

import java.util.List;

/**
 * Callback on retrieving the collection (used by upload Pane).
 * <p>
 * Passes to panel layout.
 *
 */

  class UploadCollectionCallback implements ResultCallback
  {
      final AssetUploadPane owner;
      final ModelEntity entity;
      final List files;
      final MetadataFormSet options;
      
      UploadCollectionCallback(AssetUploadPane parent,ModelEntity e,List f,MetadataFormSet o)
      {
          owner = parent;
          entity = e;
          files = f;
          options = o;
      }

      public void onCollection(AssetData c) {
          // owner.asset is read when the callback runs, not when it was built.
          owner.layout(c,owner.asset,entity,files,options);
      }
      
      @Override
      public void accept(Object o)
      {
          onCollection((AssetData)o);
      }
  }
