/*
 * Carries presentation settings for a field: two widths, each stored as a ConstantScaler by its
 * fluent setter, a style, and a keyed option map. getBooleanOption and hasOption read the map and
 * treat an absent map as holding no keys.
 */
package app.asset;

import arc.gui.style.Style;

import java.util.HashMap;

/**
 * 
 * Allows various options to be set independently of form
 * items.
 *
 */
public class FieldOptions {

	private Scaler first;
	private Scaler second;
	private int firstWidth;
	private int secondWidth;
	private Style style; // optional scheme for rendering fields
	private HashMap options;

	public FieldOptions() {
		firstWidth = Integer.MAX_VALUE;
		secondWidth = Integer.MAX_VALUE;
	}
	
	public Scaler getFirst() {
	  return this.first;
	}

	public FieldOptions setFirstWidth(int size) {
		this.first = new ConstantScaler(size);
		return this;
	}
	
	public Scaler getSecond() {
	  return this.second;
	}
	
	public FieldOptions setSecondWidth(int size) {
		this.second = new ConstantScaler(size);
		return this;
	}
	
	/**
	 * A null map or a null entry gives defaultValue, and a Boolean entry is returned as is. Any
	 * other entry is parsed from its string form by BooleanType.parseBooleanOrDefault.
	 */
	public Boolean getBooleanOption(Object key, Boolean defaultValue) {
		try {
			Object result = (options == null) ? null : options.get(key);
			if (result == null) {
				return defaultValue;
			}
			if (result instanceof Boolean) {
				return (Boolean) result;
			}
			try {
				return arc.mf.dtype.BooleanType.parseBooleanOrDefault(result.toString(), defaultValue);
			} catch (Throwable t) {
				// A parse failure becomes an Exception that names the key and the value found.
				throw new Exception("Option (" + key + ") is not a boolean. Found: " + result);
			}
		} catch (Throwable th) {
			// Every throwable, including the one built above, leaves through rethrow, so the
			// method needs no throws clause.
			throw rethrow(th);
		}
	}
	
	public boolean hasOption(Object key) {
		if (options == null) {
			return false;
		}
		return options.containsKey(key);
	}

	public void setStyle(Style style) {
		this.style = style;
		
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
