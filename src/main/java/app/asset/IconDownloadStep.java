package app.asset;

/**
 * Runs the {@link IconDownloader} on the task system.
 *
 */
class IconDownloadStep implements Task2 {

    /**
     * Downloader whose processNext is run once per step.
     */
    final IconDownloader downloader;

    /**
     * Create step that calls the given downloader so that it runs on the task
     * system.
     *
     * @param downloader icon downloader.
     */
    IconDownloadStep(IconDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        downloader.processNext();
    }

}
