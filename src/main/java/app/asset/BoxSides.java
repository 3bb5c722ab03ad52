package app.asset;

/**
 * Four sides of a box (a margin or a padding), side by side; a side that was never set is absent and
 * the node keeps its own value there.
 */
public abstract class BoxSides {

	private Double top;
	private Double bottom;
	private Double left;
	private Double right;

	/**
	 * No side set.
	 */
	BoxSides() {
	}

	/**
	 * The same value on all four sides.
	 */
	BoxSides(int all) {
		// A single value sets all four sides, so each side counts as set.
		top = bottom = left = right = (double) all;
	}

	public boolean hasTop() {
		return top != null;
	}

	public double getTop() {
		// An unset side reads 0; use hasTop to tell it apart from a side set to 0.
		return top == null ? 0 : top;
	}

	public void setTop(int top) {
		this.top = (double) top;
	}

	public boolean hasBottom() {
		return bottom != null;
	}

	public double getBottom() {
		return bottom == null ? 0 : bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = (double) bottom;
	}

	public boolean hasLeft() {
		return left != null;
	}

	public double getLeft() {
		return left == null ? 0 : left;
	}

	public void setLeft(int left) {
		this.left = (double) left;
	}

	public boolean hasRight() {
		return right != null;
	}

	public double getRight() {
		return right == null ? 0 : right;
	}

	public void setRight(int right) {
		this.right = (double) right;
	}
}
