package app.asset;

/**
 * Gives the data type that turns an element's values into text.
 */
public interface Converter {
	public DataType dataType();
}
