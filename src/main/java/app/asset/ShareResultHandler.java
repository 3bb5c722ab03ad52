/*
 * Reports whether share details arrived: null gives false, and otherwise the form is bound to the
 * details before true is passed on.
 */
package app.asset;

class ShareResultHandler implements CompletionCallback {
    final ResultCallback2 callback;
    final DownloadShareForm dialogCallback;

    ShareResultHandler(DownloadShareForm shareForm, ResultCallback2 callback) {
      this.dialogCallback = shareForm;
      this.callback = callback;
    }

    public void onResult(DescribeShareable describe) {
      if (describe == null) {
        this.callback.onResult(false);
        return;
      }
      // Binding first means the caller already has a bound form when it is told of success.
      this.dialogCallback.bindTo(describe);
      this.callback.onResult(true);
    }

    @Override
    public void onResult(Object o) {
      onResult((DescribeShareable) o);
    }
  }
