package app.asset;

/**
 * The padding of a style, side by side; a side that was never set is absent and the node keeps its
 * own value there.
 */
public class PaddingSpec extends BoxSides {

	/**
	 * No side set.
	 */
	public PaddingSpec() {
	}

	/**
	 * The same padding on all four sides.
	 */
	public PaddingSpec(int all) {
		// Every side is set, so no side keeps the node's own value.
		super(all);
	}
}
