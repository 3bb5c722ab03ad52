package app.asset;

import java.text.ParseException;

/**
 * Arithmetic on values, e.g. "2.5 * (4 + 1)": numbers joined by +, -, * and /, with the usual
 * precedence, parentheses and unary minus. Each number is read with the given parser, and the
 * result is a Double.
 */
public class ValueExpression {

	private final String text;
	private final ValueParser parser;
	private int pos;

	private ValueExpression(String text, ValueParser parser) {
		this.text = text;
		this.parser = parser;
		this.pos = 0;
	}

	/**
	 * Is the text an expression rather than a single value? It is when it holds a parenthesis, a
	 * '*' or '/', or a '+' or '-' after its first character that is not the sign of an exponent
	 * (so "-5" and "1e-5" are single values, "3-2" is an expression).
	 */
	public static boolean isExpression(String text) {
		if (text == null) {
			return false;
		}
		String t = text.trim();
		for (int i = 0; i < t.length(); i++) {
			char c = t.charAt(i);
			if (c == '(' || c == ')' || c == '*' || c == '/') {
				return true;
			}
			// Index 0 is skipped, so a leading sign never makes an expression: "-5" stays a single
			// value.
			if ((c == '+' || c == '-') && i > 0) {
				char before = t.charAt(i - 1);
				if (before != 'e' && before != 'E') {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Evaluates the expression; text that is not a well formed expression of numbers throws.
	 */
	public static Double evaluate(String text, ValueParser parser) throws ParseException {
		ValueExpression e = new ValueExpression(text, parser);
		// Recursive descent: sum calls product, and product calls factor. That gives * and / a
		// higher precedence than + and -.
		double value = e.sum();
		e.skipSpaces();
		// Anything left after the top-level sum is an error, e.g. "1)" throws at index 1.
		if (e.pos < text.length()) {
			throw new ParseException("Unexpected '" + text.charAt(e.pos) + "' in expression: " + text, e.pos);
		}
		return Double.valueOf(value);
	}

	// sum := product (('+' | '-') product)*
	private double sum() throws ParseException {
		double value = product();
		while (true) {
			skipSpaces();
			if (pos >= text.length()) {
				return value;
			}
			char c = text.charAt(pos);
			if (c == '+') {
				pos++;
				value = value + product();
			} else if (c == '-') {
				pos++;
				// Operators of the same level apply left to right: "8-3-2" is (8-3)-2 = 3.
				value = value - product();
			} else {
				return value;
			}
		}
	}

	// product := factor (('*' | '/') factor)*
	private double product() throws ParseException {
		double value = factor();
		while (true) {
			skipSpaces();
			if (pos >= text.length()) {
				return value;
			}
			char c = text.charAt(pos);
			if (c == '*') {
				pos++;
				value = value * factor();
			} else if (c == '/') {
				pos++;
				// Division is in double, so "1/0" gives Infinity instead of throwing.
				value = value / factor();
			} else {
				return value;
			}
		}
	}

	// factor := '-' factor | '(' sum ')' | number
	private double factor() throws ParseException {
		skipSpaces();
		if (pos >= text.length()) {
			throw new ParseException("Missing value at the end of expression: " + text, pos);
		}
		char c = text.charAt(pos);
		if (c == '-') {
			pos++;
			// Unary minus binds tighter than * and /: "-2*3" is (-2)*3, and "--2" is 2.
			return -factor();
		}
		if (c == '(') {
			pos++;
			double value = sum();
			skipSpaces();
			if (pos >= text.length() || text.charAt(pos) != ')') {
				throw new ParseException("Missing ')' in expression: " + text, pos);
			}
			pos++;
			return value;
		}
		return number();
	}

	// A number runs to the next operator, parenthesis or space; a sign right after an exponent
	// mark belongs to the number.
	private double number() throws ParseException {
		int start = pos;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (c == '(' || c == ')' || c == '*' || c == '/' || Character.isWhitespace(c)) {
				break;
			}
			// A sign right after e or E stays in the number, as in "2e-3*4". A leading '+' is
			// passed to the parser as part of the number.
			if ((c == '+' || c == '-') && pos > start) {
				char before = text.charAt(pos - 1);
				if (before != 'e' && before != 'E') {
					break;
				}
			}
			pos++;
		}
		// Nothing was read, e.g. in "2**3" or "()", where an operator or ')' stands where a value
		// should start.
		if (pos == start) {
			throw new ParseException("Missing value in expression: " + text, pos);
		}
		Object value = parser.parseValue(text.substring(start, pos));
		// A parsed value that is not a Number is rejected.
		if (!(value instanceof Number)) {
			throw new ParseException("Not a number: " + text.substring(start, pos), start);
		}
		// All arithmetic is in double, so longs beyond 2^53 lose precision.
		return ((Number) value).doubleValue();
	}

	private void skipSpaces() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}
}
