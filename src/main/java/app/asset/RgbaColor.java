package app.asset;

/**
 * An RGB colour with an alpha value, as read from a style definition: an element holding
 * <code>r</code>, <code>g</code> and <code>b</code> (0 to 255) and an optional <code>a</code>
 * (0.0 to 1.0, default 1.0).
 */
public class RgbaColor implements ColorSpec {

	/**
	 * Opaque black.
	 */
	public static final RgbaColor DEFAULT = new RgbaColor(0, 0, 0, 1.0);

	private final int red;
	private final int green;
	private final int blue;
	private final double alpha;

	public RgbaColor(int red, int green, int blue, double alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	/**
	 * Reads the colour held by the child element with the given name; null when there is no such
	 * child.
	 */
	public static ColorSpec read(String name, XmlElement parent) {
		if (parent == null) {
			return null;
		}
		XmlElement e = parent.getChild(name);
		if (e == null) {
			return null;
		}
		// Missing channels default to 0 and a missing alpha to 1.0, so an empty element gives
		// opaque black.
		return new RgbaColor(e.getInt("r", 0), e.getInt("g", 0), e.getInt("b", 0), e.getDouble("a", 1.0));
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public double getAlpha() {
		return alpha;
	}

	@Override
	public String toCss() {
		// E.g. red 255 with alpha 0.5 gives "rgba(255,0,0,0.5)"; values are written as stored,
		// without clamping.
		return "rgba(" + red + "," + green + "," + blue + "," + alpha + ")";
	}

	@Override
	public String toString() {
		return toCss();
	}
}
