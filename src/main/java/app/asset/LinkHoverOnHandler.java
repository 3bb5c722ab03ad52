/*
 * Underlines a link text while the mouse is over it. The hover-off handler removes the underline
 * on exit.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

class LinkHoverOnHandler implements EventHandler<MouseEvent> {
			
	final Text text;
	LinkHoverOnHandler(Text t) {
		this.text = t;
	}
	
	@Override
	public void handle(MouseEvent event) {			
		text.setUnderline(true);
	}

}
