/*
 * Builds every dialog as a DialogWindow with scrolling turned off.
 */
package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import javafx.scene.Node;
import javafx.stage.Window;

/**
 * Creates dialog windows without scrolling
 */
public class DialogFactory2 implements DialogCreator
	{
	@Override
	public DialogWindow createDialog( Window owner, String title, String ok,
			String cancel, Object panel, int width, int height, boolean modal,
			DialogCallback callback )
		{
		// The panel must be a JavaFX Node; any other object fails this cast with
		// ClassCastException.
		return new DialogWindow( owner, title, ok, cancel, (Node) panel, width,
				height, modal, ScrollPolicy.NONE, callback );
		}
	}
