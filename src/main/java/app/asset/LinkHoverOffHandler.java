/*
 * Removes the underline from a link text when the mouse leaves it, undoing the hover-on handler.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

class LinkHoverOffHandler implements EventHandler<MouseEvent> {
			
	final Text text;
	LinkHoverOffHandler(Text t) {
		this.text = t;
	}
	
	@Override
	public void handle(MouseEvent event) {			
		text.setUnderline(false);
	}

}
