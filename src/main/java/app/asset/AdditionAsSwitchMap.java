/*
 * Maps the ordinal of each ConsumerService.Addition.As constant to a fixed number: ELEMENT 1,
 * VALUE 2, XML 3.
 */
package app.asset;

import arc.file.matching.ConsumerService;

/**
 * Ordinal lookup table for switches over ConsumerService.Addition.As.
 */
public class AdditionAsSwitchMap
{
	public static final int[] $SwitchMap$arc$file$matching$ConsumerService$Addition$As = new int[ConsumerService.Addition.As.values().length];

	static {
		// Each guard is separate, so a constant missing at run time leaves only its slot at 0.
		try {
			$SwitchMap$arc$file$matching$ConsumerService$Addition$As[ConsumerService.Addition.As.ELEMENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$file$matching$ConsumerService$Addition$As[ConsumerService.Addition.As.VALUE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$file$matching$ConsumerService$Addition$As[ConsumerService.Addition.As.XML.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
