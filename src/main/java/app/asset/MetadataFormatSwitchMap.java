/*
 * Maps the ordinal of each MetadataFormatParserFactory.Format constant to a fixed number, XML 1
 * and SHELL 2; any other constant's slot stays 0.
 */
package app.asset;

import arc.file.matching.metadata.MetadataFormatParserFactory;

/**
 * Ordinal lookup table for switches over MetadataFormatParserFactory.Format.
 */
public class MetadataFormatSwitchMap 
{
	public static final int[] $SwitchMap$arc$file$matching$metadata$MetadataFormatParserFactory$Format = new int[MetadataFormatParserFactory.Format.values().length];

	static {
		// A constant missing at run time leaves its slot at 0 instead of failing class setup.
		try {
			$SwitchMap$arc$file$matching$metadata$MetadataFormatParserFactory$Format[MetadataFormatParserFactory.Format.XML.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$file$matching$metadata$MetadataFormatParserFactory$Format[MetadataFormatParserFactory.Format.SHELL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
