package arc.gui.jfx.widget;

/**
 * INFO gives a tinted background with italic text, and NORMAL gives a light grey background.
 */
public enum WellPane$WellPaneStyle {

	INFO, NORMAL;

}
