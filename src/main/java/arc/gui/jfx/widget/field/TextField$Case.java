package arc.gui.jfx.widget.field;

/**
 * MIXED leaves input unchanged. LOWER, UPPER and TITLE rewrite the text on every change.
 */
public enum TextField$Case {
	MIXED, LOWER, UPPER, TITLE;
}
