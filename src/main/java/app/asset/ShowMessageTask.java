/*
 * Runnable that passes its stored message text to BrowserLauncher.open when run.
 */
package app.asset;

class ShowMessageTask implements Runnable {
    final String message;

    ShowMessageTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        BrowserLauncher.open(message);
    }
}
