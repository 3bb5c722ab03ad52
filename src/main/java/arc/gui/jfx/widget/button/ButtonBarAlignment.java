package arc.gui.jfx.widget.button;

/**
 * Indicates the alignment of a button in a button bar.
 *
 */
public enum ButtonBarAlignment {

	/**
	 * Only the constants are declared here; they carry no behaviour of their own.
	 */
	LEFT, RIGHT, CENTER;

}
