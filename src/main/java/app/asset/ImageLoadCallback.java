package app.asset;

import javafx.scene.image.Image;

class ImageLoadCallback implements ValidationHandler {

    final ArgumentList context;

    final AssetImageView view;

    ImageLoadCallback(AssetImageView view, ArgumentList context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResult(XmlElement x) {
        // The image is built from the bytes written to the context; the XML reply itself is not read.
        Image image = new Image(context.read());
        // Image properties must be set on the UI thread.
        UiThread.runLater(new ImageSetter(this, image));
    }

    @Override
    public boolean onError(Throwable x) {
        // Errors are reported as handled, and the view is left empty.
        return true;
    }

}
