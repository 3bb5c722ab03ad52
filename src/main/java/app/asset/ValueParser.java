package app.asset;

/**
 * Converts the text of one range bound into a comparable value of the property's type.
 */
public interface ValueParser {
	Comparable parseValue(String valueString);
}
