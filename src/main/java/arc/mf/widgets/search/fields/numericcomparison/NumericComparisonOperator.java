package arc.mf.widgets.search.fields.numericcomparison;

/**
 * How a numeric criterion compares its value.
 */
public enum NumericComparisonOperator {
	/**
	 * These strings are written into the query as they stand; equality is "=", not "==".
	 */
	EQUAL_TO("="),
	GREATER_THAN(">"),
	GREATER_THAN_EQUAL_TO(">="),
	LESS_THAN("<"),
	LESS_THAN_EQUAL_TO("<=");

	private String queryOperator;

	NumericComparisonOperator(String queryOperator) {
		this.queryOperator = queryOperator;
	}

	/**
	 * The comparison as written in a query, for example ">=".
	 */
	public String queryOperator() {
		return queryOperator;
	}
}
