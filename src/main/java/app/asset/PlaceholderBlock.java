/*
 * Layout block base with a pattern for $ references of word characters, slashes, colons, hyphens
 * and dots.
 */
package app.asset;

import arc.mf.model.asset.model.LayoutBlock;

import java.util.regex.Pattern;

public abstract class PlaceholderBlock extends LayoutBlock {

	// Matches $-prefixed variable references.
	private static final Pattern variablePattern = Pattern.compile("(\\$[\\w/:\\-\\.]+)");

}
