/*
 * Maps each WordBreak ordinal to a fixed case number from 1 to 3; a constant missing at run time
 * leaves its slot at 0.
 */
package app.asset;

import arc.gui.style.WordBreak;

public class WordBreakMap {

	public static final int[] $SwitchMap$arc$gui$style$WordBreak = new int[WordBreak.values().length];

	static {
		try {
			$SwitchMap$arc$gui$style$WordBreak[WordBreak.NORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$gui$style$WordBreak[WordBreak.BREAK_ALL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$gui$style$WordBreak[WordBreak.KEEP_ALL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}

}
