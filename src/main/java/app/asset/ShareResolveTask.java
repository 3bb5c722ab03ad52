/*
 * Shows the resolved share through the form's showResult; the cast requires the shareable to be a
 * DownloadShareable.
 */
package app.asset;

class ShareResolveTask implements Task2 {
    final Shareable shareable;
    final ShareableResolver resolver;

    ShareResolveTask(ShareableResolver resolver, Shareable shareable) {
      this.resolver = resolver;
      this.shareable = shareable;
    }

    @Override
    public void run() {
      this.resolver.shareCallback.showResult((DownloadShareable)this.shareable);
    }
  }
