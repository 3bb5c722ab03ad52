/*
 * Single shared pane, sized to the primary screen at creation, that shows at most one content node
 * at a time through setContent.
 */
package app.asset;

import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.stage.Screen;

public class OverlayPane extends Pane {

    public static final OverlayPane INSTANCE = new OverlayPane();
    
    public static OverlayPane getInstance() {
        return INSTANCE;
    }
    
    private OverlayPane() {
        Rectangle2D primaryScreenBounds = Screen.getPrimary().getBounds();
        this.setWidth(primaryScreenBounds.getWidth());
        this.setHeight(primaryScreenBounds.getHeight());
        // With pick on bounds off, the pane is picked only where it has visible geometry, so empty
        // areas of the full-screen pane do not catch mouse events.
        this.setPickOnBounds(false);        
    }
    
    private Node content;
    
    /**
     * Replaces the previous content; null clears it.
     */
    public void setContent(Node content) {
        // The old node is removed before the new one is added, so repeated calls do not pile up
        // nodes in the pane.
        if(this.content != null) {
            this.getChildren().remove(this.content);
        }
        this.content = content;
        if(content != null) {
            this.getChildren().add(content);
        }
    }
    
    public Node getContent() {
        return this.content;
    }
}
