package app.asset;

/**
 * Takes icons off the manager's pending queue and keeps at most 8 loads running at once.
 */
class IconDownloader implements Runnable {

    final AssetIconManager manager;

    /**
     * Number of loads in progress, from 0 to 8; decremented by IconDownloadCallback under lock.
     */
    int activeCount;
    /**
     * Monitor used to wait for, and signal, a free load slot.
     */
    Object lock;

    IconDownloader(AssetIconManager manager) {
        this.manager = manager;
        this.lock = new Object();
    }

    /**
     * The downloader runs 'forever', repeatedly running a download step that
     * takes items off the 'pending' queue of {@link AssetIconManager}.
     */
    public void run() {
        // Each pass handles one icon; the loop never exits.
        while (true) {
            Log.runTask("AssetIconManager downloader", new IconDownloadStep(this));
        }
    }

    /**
     * Blocks until fewer than 8 icons are loading, takes an item off the
     * pending queue and starts loading it asynchronously with a callback that
     * frees the slot when it's done.
     */
    void processNext() {
        AssetIconView icon = null;

        synchronized (lock) {
            // Interrupts are ignored, so the wait only ends once a slot is free.
            while (activeCount == 8) {
                try {
                    lock.wait();

                } catch (InterruptedException e) {

                }
            }
        }

        // Blocks until an icon is queued; interrupts are ignored and the take is retried.
        while (icon == null) {
            try {
                icon = (AssetIconView) manager.pending.take();

            } catch (InterruptedException e) {
            }
        }

        synchronized (lock) {
            ++activeCount;
        }
        // The callback frees this slot whether the load succeeds or fails.
        icon.loadIcon().addListener(new IconDownloadCallback(this));
    }

}
