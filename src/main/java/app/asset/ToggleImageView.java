/*
 * An image view that loads two square images of the given size. It shows the second while the
 * mouse is over it and restores the first when the mouse leaves.
 */
package app.asset;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ToggleImageView extends ImageView {
  public ToggleImageView(String imagePath, String selectedImagePath, int size) {
	  Image normalImage = new ImageResource(imagePath, size, size).getImage();
	  Image hoverImage = new ImageResource(selectedImagePath, size, size).getImage();
	  setImage(normalImage);
	  
      setOnMouseEntered(new HoverEnterHandler(this, hoverImage));
      setOnMouseExited(new HoverExitHandler(this, normalImage));
  }
}
