package app.asset;

import arc.gui.document.TextStyle;

/**
 * A {@code FallbackStyleSheet} is a {@code StyleSheet} that keeps an additional
 * reference to a fallback sheet which is consulted whenever the first sheet does
 * not contain a matching style.
 */
public class FallbackStyleSheet extends StyleSheet {

	private StyleSheet fallback;

	public FallbackStyleSheet(StyleSheet fallback) {
		super();
		this.fallback = fallback;
	}

	@Override
	public TextStyle findStyle(String... names) {
		// The fallback is consulted only when none of the names match here; a null fallback then
		// throws.
		TextStyle result = super.findStyle(names);
		if (result == null) {
			return fallback.findStyle(names);
		} else {
			return result;
		}
	}
}
