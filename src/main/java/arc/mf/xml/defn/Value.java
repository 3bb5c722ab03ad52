package arc.mf.xml.defn;

import app.asset.DataType;
import app.asset.XmlElement;

/**
 * A value given in a definition: its text, the value parsed with the definition's data type, and
 * whether it is a default the user may change or a constant.
 */
public class Value {

	/**
	 * How a value is bound to its element: a default the user may change, or a constant.
	 */
	public enum Binding {
		DEFAULT,
		CONSTANT;
	}

	private String text;
	private Object value;
	private Binding binding;

	/**
	 * A value element, e.g. &lt;value as="constant"&gt;text&lt;/value&gt;; without as="constant" it
	 * is a default. The text is parsed with the type (kept as text when there is no type), so a
	 * value the type rejects throws here.
	 */
	public Value(XmlElement valueEl, DataType type) {
		this.text = valueEl.getText();
		// A null text stays null and is never parsed. The text constructor below never parses
		// either.
		this.value = (type == null || this.text == null) ? this.text : type.parse(this.text);
		// The match is case-insensitive. A missing as attribute does not equal "constant", so it
		// gives DEFAULT.
		this.binding = "constant".equalsIgnoreCase(valueEl.selectText("@as")) ? Binding.CONSTANT : Binding.DEFAULT;
	}

	/**
	 * A value given as text; it is kept as text.
	 */
	public Value(String text, Binding binding) {
		this.text = text;
		this.value = text;
		this.binding = binding;
	}

	private Value(Value that) {
		this.text = that.text;
		// The copy shares the parsed value object with the original rather than copying it.
		this.value = that.value;
		this.binding = that.binding;
	}

	/**
	 * The value, parsed with the data type when there was one.
	 */
	public Object getValue() {
		return value;
	}

	public Binding getBinding() {
		return binding;
	}

	public Value copy() {
		return new Value(this);
	}

	/**
	 * The text the value was given as.
	 */
	@Override
	public String toString() {
		return text;
	}
}
