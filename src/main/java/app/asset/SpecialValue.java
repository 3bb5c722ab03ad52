package app.asset;

/**
 * A special value a parameter accepts besides the values of its type.
 */
public interface SpecialValue {

	/**
	 * Is the text this special value?
	 */
	boolean matches(String value);
}
