package arc.gui.jfx.form.item;

/**
 * SCROLLING gives a fixed-height wrapping text area, while AUTO_RESIZE gives an area whose size
 * can grow.
 */
public enum TextTypeFormItem$Presentation {

	SCROLLING, AUTO_RESIZE;

}
