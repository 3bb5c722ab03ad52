package app.asset;

/**
 * The margin of a style, side by side; a side that was never set is absent and the node keeps its
 * own value there.
 */
public class MarginSpec extends BoxSides {

	/**
	 * No side set.
	 */
	public MarginSpec() {
	}

	/**
	 * The same margin on all four sides.
	 */
	public MarginSpec(int all) {
		super(all);
	}
}
