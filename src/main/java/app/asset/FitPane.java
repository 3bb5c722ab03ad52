/*
 * Displays an image source in a StackPane whose preferred size is fitted to its current space,
 * optionally over a base image. setContent resolves the source, applyContent stores its icon size
 * and clears the children, and layoutContent fits the base, if any, before the content. fitContent
 * derives a preferred size from the pane's size and the source size, then appends the source's
 * node at the stored opacity.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;

public class FitPane extends StackPane {

    /**
     * When null, only the content is fitted and reset leaves the pane empty.
     */
    private ImageSource base;
    private double baseWidth;
    private double baseHeight;
    private ImageSource content;
    private double contentWidth;
    private double contentHeight;
    private boolean keepAspect;
    private double opacity;

    public FitPane() {
        keepAspect = true;
        base = null;
        content = null;
        opacity = 1;
    }

    public FitPane(ImageSource content) {
        this(content, content.getIconWidth(), content.getIconHeight());
    }

    public FitPane(ImageSource content, double width, double height) {
        keepAspect = true;
        base = null;
        this.content = null;
        opacity = 1;

        contentWidth = width;
        contentHeight = height;
        // A -1 in either dimension makes the pane grow with its parent instead of taking a fixed
        // preferred size.
        if (width == -1 || height == -1) {
            LayoutHelpers.setFullGrow(this);
        }
        else {
            setPrefSize(width, height);
        }
        setContent(content);
    }

    public void setContent(ImageSource content) {
        content = ImageResolver.resolve(content);
        applyContent(content);
    }

    public void reset() {
        getChildren().clear();
        content = null;

        if (base != null) {
            fitContent(base, baseWidth, baseHeight);
        }
    }

    private void applyContent(ImageSource content) {
        this.content = content;
        contentWidth = content.getIconWidth();
        contentHeight = content.getIconHeight();

        getChildren().clear();
        layoutContent();
    }

    /**
     * Fit base and content to viewport
     */
    private void layoutContent() {
        if (base == null) {
            fitContent(content, contentWidth, contentHeight);
        }
        else {
            // fit base first, then content over base
            fitContent(base, baseWidth, baseWidth);
            fitContent(content, contentWidth, contentHeight);
        }
    }

    /**
     * Fit content to viewport with aspect ratio.
     */
    private void fitContent(ImageSource content, double width, double height) {
        // Before layout the width or height is 0, so no size is computed and old children are
        // cleared, yet the node is still added below.
        double actualWidth = getWidth();
        double actualHeight = getHeight();

        // resize viewport
        if (actualWidth != 0 && actualHeight != 0) {

            if (keepAspect) {
                // Wide source: the width is capped at the source width and the height follows the
                // ratio. Example: source 200x100 in a 300x120 pane gives width 200, ratio 0.5,
                // height 100, which fits; in a 300x40 pane height 100 exceeds 40, so the width
                // becomes 40/0.5 = 80 and the height 40.
                if (width > height) {
                    if (actualWidth > width) { // fill width
                        actualWidth = width;
                    }
                    double ratio = height / width;
                    double newHeight = (int) (actualWidth * ratio);
                    double newWidth = actualWidth;
                    if (newHeight > actualHeight) {
                        // fill height
                        newWidth = (int) (actualHeight / ratio);
                        newHeight = actualHeight;
                    }
                    setPrefSize(newWidth, newHeight);
                }
                else {
                    // fit vertically
                    if (actualHeight > height) { // fill height
                        actualHeight = height;
                    }
                    // Tall or square sources follow the same steps with width and height swapped.
                    double ratio = width / height;
                    double newWidth = actualHeight * ratio;
                    double newHeight = actualHeight;
                    if (newWidth > actualWidth) {
                        // fill width
                        newHeight = (int) (actualWidth / ratio);
                        newWidth = actualWidth;
                    }
                    setPrefSize(newWidth, newHeight);
                }
            }
            else {
                // Each dimension is capped independently, so the source's ratio is not kept.
                if (actualWidth > width) {
                    actualWidth = width;
                }
                if (actualHeight > height) {
                    actualHeight = height;
                }
                setPrefSize(actualWidth, actualHeight);
            }
        }
        else {
            getChildren().clear();
        }

        // Each call adds a new node; earlier children stay unless the zero-size branch, reset or
        // applyContent cleared them.
        Node imageNode = content.createNode();
        imageNode.setOpacity(opacity);
        getChildren().add(imageNode);
    }
}
