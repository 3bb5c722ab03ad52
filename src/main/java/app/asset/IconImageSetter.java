/*
 * Sets the loaded image on the handler's icon view; IconLoadHandler runs it on the UI thread.
 */
package app.asset;

import javafx.scene.image.Image;

class IconImageSetter implements Runnable {
    final Image image;
    final IconLoadHandler handler;

    IconImageSetter(IconLoadHandler handler, Image image) {
      this.handler = handler;
      this.image = image;
    }

    @Override
    public void run() {
      handler.iconView.imageProperty().set(this.image);
    }
  }
