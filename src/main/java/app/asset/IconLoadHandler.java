package app.asset;

import java.util.List;

import javafx.scene.image.Image;

/**
 * Loads the icon image from the call's output and sets it on the GUI thread.
 */
class IconLoadHandler implements ServiceHandler {
    final ArgumentList arguments;
    final AssetIconView iconView;

    IconLoadHandler(AssetIconView iconView, ArgumentList arguments) {
      this.iconView = iconView;
      this.arguments = arguments;
    }

    @Override
    public Void handle(XmlElement node, List list) {
      // The image comes from the bytes the call wrote to the argument list; the response node is
      // not read.
      Image image = new Image(arguments.read());
      UiThread.execute(new IconImageSetter(this, image));
      return null;
    }
  }
