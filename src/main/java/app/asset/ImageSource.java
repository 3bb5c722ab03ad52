/*
 * An image that can be typed, copied, sized and turned into a JavaFX node.
 */
package app.asset;

import javafx.scene.Node;

public interface ImageSource {
    
    public String getType();
    
    public Node createNode();
    
    public ImageSource copy();
    
    public int getIconWidth();
    
    public int getIconHeight();
}
