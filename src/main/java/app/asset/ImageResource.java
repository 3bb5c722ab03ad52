/*
 * Image source that reads its path as a classpath resource when one exists and otherwise hands the
 * path to JavaFX Image as a URL, with an optional fixed size.
 */
package app.asset;

import java.io.InputStream;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ImageResource implements ImageSource {
    
    private String path;
    private int width;
    private int height;
    
    public ImageResource(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }
    
    public ImageResource(String path) {
        this(path, -1, -1);
    }
    
    @Override
    public Node createNode() {
        ImageView iv = new ImageView(this.getImage());
        // Non-positive sizes, such as the -1 set by the one-argument constructor, leave that
        // dimension of the view unconstrained.
        if(this.height > 0) {
            iv.setFitHeight(this.height);
        }
        if(this.width > 0) {
            iv.setFitWidth(this.width);
        }
        return iv;
    }
    
    public Image getImage() {
        return this.loadImage(this.width, this.height);
    }
    
    public Image loadImage(int width, int height) {
        InputStream is = getClass().getResourceAsStream(this.path);
        // No classpath resource exists at that path, so the path string itself goes to Image,
        // which treats it as a URL.
        if(is == null) {
            // The two false arguments turn off ratio preservation and smoothing; the InputStream
            // branch below passes them the same way.
            return new Image(this.path, width, height, false, false);
        } else {
            return new Image(is, width, height, false, false);
        }
    }

    @Override
    public String getType() {
        // A null type makes ImageResolver use its default converter for this source.
        return null;
    }

    @Override
    public ImageResource copy() {
        return new ImageResource(this.path, this.width, this.height);
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public int getIconHeight() {
        return this.height;
    }
}
