/*
 * Finishes building AssetDownloadForm for a single asset once that asset resolves: it builds the
 * form, adds the remove-hierarchy option checked by default, and then queries size and count.
 */
package app.asset;

import arc.mf.dtype.BooleanType;

class AssetSelectionHandler implements ResultCallback {
    final AssetDownloadForm form;

    AssetSelectionHandler(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    public void accept(AssetData asset) {
      form.buildForm();
      form.asset = asset;
      form.removeHierarchyField = new FormField(
          "Remove parent hierarchy",
          BooleanType.trueFalse,
          "Do not reproduce the parent namespace hierarchy.",
          0,
          1);
      form.removeHierarchyField.updateValue(true);
      form.form.addItem(form.removeHierarchyField);
      // Runs last, so that the fields the totals task updates already exist.
      form.querySpace(asset);
    }

    @Override
    public void accept(Object o) {
      accept((AssetData) o);
    }
  }
