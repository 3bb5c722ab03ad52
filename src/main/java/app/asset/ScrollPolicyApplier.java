/*
 * Maps a ScrollPolicy onto a ScrollPane by setting the named axes to AS_NEEDED; the other bar
 * keeps its current policy, and a null pane or policy does nothing.
 */
package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import javafx.scene.control.ScrollPane;
import javafx.scene.control.ScrollPane.ScrollBarPolicy;

public class ScrollPolicyApplier {

	public static void applyScrollPolicy(final ScrollPane view, ScrollPolicy pol) {
		if (view == null || pol == null) {
			return;
		}
		switch (pol) {
		case VERTICAL:
			view.setVbarPolicy(ScrollBarPolicy.AS_NEEDED);
			break;
		case HORIZONTAL:
			view.setHbarPolicy(ScrollBarPolicy.AS_NEEDED);
			break;
		case BOTH:
			view.setHbarPolicy(ScrollBarPolicy.AS_NEEDED);
			view.setVbarPolicy(ScrollBarPolicy.AS_NEEDED);
			break;
		}
	}

}
