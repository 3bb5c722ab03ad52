package app.asset;

import arc.gui.document.TextStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@code StyleSheet} collects named {@code TextStyle} objects in a map.
 *
 * <p>A single default style sheet can be set and retrieved globally.
 */
public class StyleSheet {

	private static StyleSheet defaultSheet = null;

	private String name;
	private Map styles;

	public StyleSheet() {
		this(null);
	}

	public StyleSheet(String name) {
		this.name = name;
		this.styles = new HashMap();
	}

	public void putStyle(String name, TextStyle style) {
		styles.put(name, style);
	}

	public TextStyle findStyle(String... names) {
		// Names are tried in order and the first defined style wins; an empty array returns null.
		for (int i = 0; i < names.length; i++) {
			TextStyle style = (TextStyle)styles.get(names[i]);
			if (style != null) {
				return style;
			}
		}
		return null;
	}

	/** Returns the default style sheet. */
	public static StyleSheet getDefault() {
		if (defaultSheet == null) {
			// Fails fast instead of returning null when nothing has been set.
			throw new AssertionError("Default style sheet has not been set.");
		}
		return defaultSheet;
	}

	/** Sets the default style sheet. */
	public static void setDefault(StyleSheet sheet) {
		// Passing null clears the default, and getDefault then throws.
		defaultSheet = sheet;
	}
}
