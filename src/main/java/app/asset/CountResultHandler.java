/*
 * Handles the count reply of the namespace query by adding the element count from value/@nbe to
 * the form's count.
 */
package app.asset;

import java.util.List;

class CountResultHandler implements ServiceHandler {
    final AssetDownloadForm form;

    CountResultHandler(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    @Override
    public Void handle(XmlElement node, List list) {
      // An empty reply adds nothing and marks the form as having nothing to download.
      if (node == null) {
        this.form.updateTotals(0L, 0L);
        return null;
      }
      long count = node.getLong("value/@nbe", 0L);
      this.form.addCount(count);
      return null;
    }
  }
