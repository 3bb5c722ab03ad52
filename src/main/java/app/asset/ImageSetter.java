package app.asset;

import javafx.scene.image.Image;

/**
 * Sets the image from the given {@link ImageLoadCallback} into the associated
 * view when run in the UI thread.
 *
 */
class ImageSetter implements Runnable {

    final Image image;
    final ImageLoadCallback owner;

    /**
     * Create the image setter with the given callback and image.
     *
     * @param owner callback.
     * @param image image.
     */
    ImageSetter(ImageLoadCallback owner, Image image) {
        this.owner = owner;
        this.image = image;
    }

    /**
     * Sets the image into the associated view.
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Must run on the UI thread, which is why it is posted through UiThread.runLater.
        owner.view.imageProperty().set(image);
    }

}
