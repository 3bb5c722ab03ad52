package arc.mf.widgets.search.fields.distinctvalue;

/**
 * Where the values offered for a field come from: the values defined for the element, or the
 * distinct values present in the assets.
 */
public enum DistinctValueOperator {
	/**
	 * DEFINITION: values defined for the element. PRESENT: values found in the assets.
	 */
	DEFINITION,
	PRESENT
}
