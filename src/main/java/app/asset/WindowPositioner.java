/*
 * Places a window relative to another window, or to the whole screen when none is given, then
 * clamps it onto the screen. Modal dialogs with an owner are registered so they are raised with
 * that owner. Tracked dialogs live in the static modalDialogs stack, which ModalDialogTracker adds
 * to and removes from.
 */
package app.asset;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Iterator;
import java.util.Stack;

public class WindowPositioner {
    public static void position(Window relativeTo, Window toPosition, int position) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        int x, y;
        int width, height;
        if (relativeTo == null) {
            x = 0;
            y = 0;
            width = screen.width;
            height = screen.height;
        } else {
            x = relativeTo.getX();
            y = relativeTo.getY();
            width = relativeTo.getWidth();
            height = relativeTo.getHeight();
        }

        int xPosition = 0;
        int yPosition = 0;
        
        // Only position 4 centres the window. Any other value leaves the origin at 0,0 before
        // clamping.
        switch(position){
        case 4: // centre
        	// Example: an owner at x 100 with width 800 and a dialog of width 400 give 100 + (800
        	// - 400) / 2 = 300.
        	xPosition = x + (width - toPosition.getWidth()) / 2;
        	yPosition = y + (height - toPosition.getHeight()) / 2;
        	break;
        default:
        	break;
        }
        
        // Make sure it is fully on screen
        if(xPosition + toPosition.getWidth() > screen.width){
        	xPosition = screen.width - toPosition.getWidth();
        }
        
        // Left and top are clamped after right and bottom, so a window wider or taller than the
        // screen is pinned at 0.
        if(xPosition < 0){
        	xPosition = 0;
        }
        
        if(yPosition + toPosition.getHeight() > screen.height){
        	yPosition = screen.height - toPosition.getHeight();
        }
        
        if(yPosition < 0){
        	yPosition = 0;
        }
        
        toPosition.setLocation(xPosition, yPosition);

        // keep modal dialogs in front of their owner
        trackModal(relativeTo, toPosition);
    }
    
    private synchronized static void trackModal(Window relativeTo, Window toPosition) {
	       if (toPosition instanceof Dialog) {
	            Dialog dialog = (Dialog)toPosition;
	            if (dialog.isModal()) {
	                // Only modal dialogs with an owner window get a tracker; a null relativeTo
	                // skips tracking.
	                if (relativeTo != null) new ModalDialogTracker(relativeTo, dialog);   
	            }
	        }
    }
    
    static synchronized void bringModalsToFront() {
        // Raises every tracked modal dialog in stack order, oldest first.
        for (Iterator i = modalDialogs.iterator(); i.hasNext();) {
            Window dialog = (Window)i.next();
            dialog.toFront();
        }
    }
    
    /**
     * Modal dialogs currently open, added when tracked and removed when closed by
     * ModalDialogTracker.
     */
    static Stack modalDialogs = new Stack();
}
