package arc.mf.widgets.search;

/**
 * How a date criterion compares: after (newer than) or before (older than) the given date.
 */
public enum Operator {
	/**
	 * AFTER maps to ">": a date greater than the cut-off is newer.
	 */
	AFTER(">"),
	BEFORE("<");

	private String queryOperator;

	Operator(String queryOperator) {
		this.queryOperator = queryOperator;
	}

	/**
	 * The comparison as written in a query, for example ">" for AFTER.
	 */
	public String queryOperator() {
		return queryOperator;
	}
}
