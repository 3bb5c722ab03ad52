package app.asset;

/**
 * Informed when icon download processing is finished, successfully or not.
 *
 */
class IconDownloadCallback implements FutureListener {

    /**
     * Downloader whose slot is freed when the load finishes.
     */
    final IconDownloader downloader;

    /**
     * Create downloader callback to inform the given downloader that icon
     * download processing is complete.
     *
     * @param downloader icon downloader.
     */
    IconDownloadCallback(IconDownloader downloader) {
        this.downloader = downloader;
    }

    /**
     * Free the download slot so the downloader can take more icons.
     *
     * @param result unused.
     */
    public void onComplete(Void result) {
        releaseSlot();
    }

    /**
     * Free the download slot so the downloader can take more icons.
     *
     * @return this method always returns true to indicate that the error has
     * been handled.
     */
    @Override
    public boolean onError(Throwable e) {
        releaseSlot();
        // The slot is freed before logging, so the error does not hold a slot.
        e.printStackTrace();
        return true;
    }

    /**
     * Wakes the waiting downloader only on the step from 8 to 7, the only moment it can be
     * blocked; one notify is enough for the single downloader thread.
     */
    private void releaseSlot() {
        synchronized (downloader.lock) {
            --downloader.activeCount;
            if (downloader.activeCount == 7) {
                downloader.lock.notify();
            }
        }
    }

    @Override
    public void onResult(Object x) {
        // Generic results are passed on as a Void completion.
        onComplete((Void) x);
    }
}
