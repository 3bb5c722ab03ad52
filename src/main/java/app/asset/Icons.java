/*
 * Shared image resources for standard dialog and status icons, plus helpers that build nodes from
 * a copy of an icon rather than from the given instance.
 */
package app.asset;

import javafx.scene.Node;

public class Icons {
    
    /**
     * Built without a size, so both dimensions are -1 and createNode sets no fit width or height
     * on the view.
     */
    public static final ImageResource HELP = new ImageResource("/resources/images/help.png");
    
    public static final ImageResource INFORMATION = new ImageResource("/resources/images/Information.png", 32, 32);
    
    public static final ImageResource QUESTION = new ImageResource("/resources/images/Question.png", 32, 32);

    public static final ImageResource WARNING = new ImageResource("/resources/images/Warning.png", 32, 32);
    
    public static final ImageResource ERROR = new ImageResource("/resources/images/Error.png", 32, 32);
    
    /**
     * Same file and the same 32 by 32 size as ERROR, but held as a separate instance.
     */
    public static final ImageResource ERROR_ALT = new ImageResource("/resources/images/Error.png", 32, 32);
    
    public static final ImageResource BUSY = new ImageResource("/resources/images/busy.gif", 16, 16);
    
    public static final ImageResource DISABLED = new ImageResource("/resources/images/Disabled.png", 32, 32);
    public static final ImageResource BLANK = new ImageResource("/resources/images/blank.gif", 1, 1);
    public static final ImageResource LOCK = new ImageResource("/resources/images/Lock.png", 24, 24);
    
    /**
     * Null gives null, and any other icon gives the result of its own copy method.
     */
    public static ImageSource copyOf(ImageSource icon) {
        if(icon == null) {
            return null;
        }
        return icon.copy();
    }
    
    /**
     * Null input gives null; otherwise the node is built by the copy, not by the icon that was
     * passed in.
     */
    public static Node createNode(ImageSource icon) {
        ImageSource i = copyOf(icon);
        if(i == null) {
            return null;
        }
        return i.createNode();
    }
}
