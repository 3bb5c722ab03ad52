/*
 * A result callback for the share link dialog that ignores whether anything changed.
 */
package app.asset;

class NoopCallback implements ResultCallback2 {
    final ShareLinkDialog o;

    NoopCallback(ShareLinkDialog dialog) {
        o = dialog;
 }

    @Override
    public void onResult(boolean modified) {
    }
}
