/*
 * Moves a resolved shareable onto the UI thread, in a task named with the share's id, where
 * ShareResolveTask shows it.
 */
package app.asset;

class ShareableResolver implements ResultCallback {
    final DescribeShareable describe;
    final DownloadShareForm shareCallback;

    ShareableResolver(DownloadShareForm shareForm, DescribeShareable describe) {
      this.shareCallback = shareForm;
      this.describe = describe;
    }

    public void accept(Shareable shareable) {
      UiThread.execute(
          "Resolve shareable " + describe.getId(),
          new ShareResolveTask(this, shareable));
    }

    @Override
    public void accept(Object o) {
      accept((Shareable) o);
    }
  }
