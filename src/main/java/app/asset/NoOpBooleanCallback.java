package app.asset;

/**
 * Discards the boolean result of the share-created dialog.
 */
class NoOpBooleanCallback implements ResultCallback2 {
    final ShareCreatedDialog dialog;

    NoOpBooleanCallback(ShareCreatedDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void onResult(boolean result) {
    }
  }
