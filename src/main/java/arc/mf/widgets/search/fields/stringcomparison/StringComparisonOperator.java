package arc.mf.widgets.search.fields.stringcomparison;

import app.asset.Strings;

/**
 * How a string criterion compares its value.
 */
public enum StringComparisonOperator {
	CONTAINS("contains"),
	STARTS_WITH("starts with"),
	ENDS_WITH("ends with"),
	EQ("="),
	GT(">"),
	GTE(">="),
	LT("<"),
	LTE("<=");

	/**
	 * The text written into a query in front of the quoted value.
	 */
	private String queryOperator;

	StringComparisonOperator(String queryOperator) {
		this.queryOperator = queryOperator;
	}

	/**
	 * The operator and the quoted value as written in a query, for example "starts with 'ab'".
	 */
	public String formatValue(String value) {
		// The value goes through Strings.escapeSingleQuotes before it is wrapped in single quotes,
		// so a quote inside it does not end the value.
		return queryOperator + " '" + Strings.escapeSingleQuotes(value) + "'";
	}
}
