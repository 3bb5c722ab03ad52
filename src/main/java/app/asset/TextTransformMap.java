/*
 * Maps each TextTransform ordinal to a fixed case number from 1 to 4 for use in switch statements.
 * A constant absent at run time is skipped through the caught NoSuchFieldError, which leaves its
 * slot at 0.
 */
package app.asset;

import arc.gui.style.TextTransform;

public class TextTransformMap {

	public static final int[] $SwitchMap$arc$gui$style$TextTransform = new int[TextTransform.values().length];

	static {
		try {
			$SwitchMap$arc$gui$style$TextTransform[TextTransform.NONE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$gui$style$TextTransform[TextTransform.CAPITALIZE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$gui$style$TextTransform[TextTransform.LOWERCASE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$gui$style$TextTransform[TextTransform.UPPERCASE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}

}
