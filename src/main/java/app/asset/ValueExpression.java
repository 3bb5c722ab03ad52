package app.asset;

/**
 * Arithmetic on typed-in numeric values, such as "1024*1024" or "(3 + 4) / 2": the operators +, -,
 * * and / with the usual precedence, unary signs and parentheses. Each operand is read by the
 * type's parser, so "infinity" and the like work as they do on their own.
 */
public class ValueExpression {

	/**
	 * True when the text holds an operator or a parenthesis, beyond a leading sign and the sign of
	 * an exponent (so "-5" and "1e-5" are plain numbers).
	 */
	public static boolean isExpression(String text) {
		if (text == null) {
			return false;
		}
		String t = text.trim();
		for (int i = 0; i < t.length(); i++) {
			char c = t.charAt(i);
			if (c == '*' || c == '/' || c == '(' || c == ')') {
				return true;
			}
			if ((c == '+' || c == '-') && i > 0 && !isExponentSign(t, i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Evaluates the expression; throws IllegalArgumentException when it is malformed, and whatever
	 * the parser throws for an operand it cannot read.
	 */
	public static Object evaluate(String text, DoubleParser parser) {
		ValueExpression expression = new ValueExpression(text, parser);
		double value = expression.parseSum();
		expression.skipSpace();
		if (expression.pos < expression.text.length()) {
			throw expression.error("unexpected '" + expression.text.charAt(expression.pos) + "'");
		}
		return Double.valueOf(value);
	}

	private final String text;
	private final DoubleParser parser;
	private int pos = 0;

	private ValueExpression(String text, DoubleParser parser) {
		this.text = text;
		this.parser = parser;
	}

	// sum := product (('+' | '-') product)*
	private double parseSum() {
		double value = parseProduct();
		for (;;) {
			skipSpace();
			if (accept('+')) {
				value += parseProduct();
			} else if (accept('-')) {
				value -= parseProduct();
			} else {
				return value;
			}
		}
	}

	// product := unary (('*' | '/') unary)*
	private double parseProduct() {
		double value = parseUnary();
		for (;;) {
			skipSpace();
			if (accept('*')) {
				value *= parseUnary();
			} else if (accept('/')) {
				value /= parseUnary();
			} else {
				return value;
			}
		}
	}

	// unary := ('+' | '-') unary | '(' sum ')' | operand
	private double parseUnary() {
		skipSpace();
		if (accept('+')) {
			return parseUnary();
		}
		if (accept('-')) {
			return -parseUnary();
		}
		if (accept('(')) {
			double value = parseSum();
			skipSpace();
			if (!accept(')')) {
				throw error("missing ')'");
			}
			return value;
		}
		return parseOperand();
	}

	private double parseOperand() {
		int start = pos;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (Character.isWhitespace(c) || c == '*' || c == '/' || c == '(' || c == ')') {
				break;
			}
			if ((c == '+' || c == '-') && !isExponentSign(text, pos)) {
				break;
			}
			pos++;
		}
		if (pos == start) {
			throw error("missing number");
		}
		return parser.parse(text.substring(start, pos)).doubleValue();
	}

	/**
	 * A sign right after the e of a number's exponent, as in 1e-5 or 2.5E+3.
	 */
	private static boolean isExponentSign(String t, int i) {
		if (i < 2) {
			return false;
		}
		char e = t.charAt(i - 1);
		char before = t.charAt(i - 2);
		return (e == 'e' || e == 'E') && (Character.isDigit(before) || before == '.');
	}

	private boolean accept(char c) {
		if (pos < text.length() && text.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void skipSpace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private IllegalArgumentException error(String detail) {
		return new IllegalArgumentException("Invalid expression \"" + text + "\": " + detail + " at position " + (pos + 1));
	}
}
