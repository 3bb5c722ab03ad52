/*
 * Receives each loaded asset from AssetDownloadForm's per-asset tasks and adds it to the form's
 * download list and totals.
 */
package app.asset;

import java.util.ArrayList;

class AssetLoadListener implements ResultListener {
    final AssetDownloadForm form;

    AssetLoadListener(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    public void onResult(AssetData asset) {
      if (asset != null) {
        // Passes when the asset has content or is a collection; a plain asset without content is
        // skipped and adds nothing.
        if (((asset.hasContent() && !asset.isCollection()) || asset.isCollection())) {
          if (form.assets == null) {
            form.assets = new ArrayList();
          }
          // A collection without content keeps id -1 and size 0, so it adds one to the count but
          // no bytes.
          int contentId = -1;
          long contentSize = 0L;
          if (asset.getContent() != null) {
            contentId = asset.getContent().getId();
            contentSize = asset.getContent().getSize();
          }
          form.assets.add(new CacheEntryKey(
              asset.getAssetNumber(),
              asset.getVersion(),
              contentId,
              false,
              asset.getAssetName()));
          form.updateTotals(contentSize, 1L);
        }
      } else {
        // A null result counts as zero, which marks the form as having nothing to download.
        form.updateTotals(0L, 0L);
      }
    }

    @Override
    public void onResult(Object o) {
      onResult((AssetData) o);
    }
  }
