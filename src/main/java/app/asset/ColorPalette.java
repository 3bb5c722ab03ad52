/*
 * An immutable RGB colour with value equality. toCss gives the CSS form, which toString also
 * returns, and hashCode packs the three channels into one int. Several constants hold the same
 * channels, so equals and hashCode treat them as one colour.
 */
package app.asset;

/**
 * An opaque RGB colour; the constants are the program's named colours.
 */
public class ColorPalette implements ColorSpec {

	public static final ColorPalette WHITE = new ColorPalette(255, 255, 255);
	public static final ColorPalette BLACK = new ColorPalette(0, 0, 0);
	public static final ColorPalette RED = new ColorPalette(255, 0, 0);
	public static final ColorPalette ORANGE_RED = new ColorPalette(255, 69, 0);
	/**
	 * Each GRAY_n constant has n in all three channels.
	 */
	public static final ColorPalette GRAY_85 = new ColorPalette(85, 85, 85);
	public static final ColorPalette GRAY_102 = new ColorPalette(102, 102, 102);
	public static final ColorPalette GRAY_221 = new ColorPalette(221, 221, 221);

	/** Plain text and frames that need no other colour. */
	public static final ColorPalette DEFAULT = new ColorPalette(68, 68, 68);
	public static final ColorPalette TEXT_COLOR = new ColorPalette(51, 51, 51);
	/** Background of forms, dialogs and panes. */
	public static final ColorPalette BACKGROUND = new ColorPalette(244, 244, 244);
	public static final ColorPalette BORDER = new ColorPalette(180, 180, 180);
	/** Border of a field that is not being checked. */
	public static final ColorPalette INACTIVE_BORDER = new ColorPalette(210, 210, 210);
	public static final ColorPalette GROUP_BORDER = new ColorPalette(200, 200, 200);
	/** Solid and dotted borders of input widgets. */
	public static final ColorPalette SOLID = new ColorPalette(160, 160, 160);
	public static final ColorPalette DOTTED = new ColorPalette(190, 190, 190);
	/** Border of choice widgets. */
	public static final ColorPalette STYLE = new ColorPalette(160, 160, 160);

	public static final ColorPalette HINT = new ColorPalette(150, 150, 150);
	public static final ColorPalette SUMMARY_TEXT = new ColorPalette(120, 120, 120);
	public static final ColorPalette INFO_TEXT = new ColorPalette(49, 112, 143);
	public static final ColorPalette INFO_BACKGROUND = new ColorPalette(217, 237, 247);

	public static final ColorPalette SUCCESS = new ColorPalette(0, 153, 0);
	public static final ColorPalette WARNING = new ColorPalette(243, 146, 68);
	public static final ColorPalette WARNING_STYLE = new ColorPalette(204, 102, 0);
	public static final ColorPalette ERROR = new ColorPalette(204, 0, 0);
	/**
	 * ERROR, ERROR_COLOR and FAILURE hold the same channels, so equals finds them equal and their
	 * hash codes match.
	 */
	public static final ColorPalette ERROR_COLOR = new ColorPalette(204, 0, 0);
	public static final ColorPalette FAILURE = new ColorPalette(204, 0, 0);

	/** Content status: online and offline. */
	public static final ColorPalette ONLINE_COLOR = new ColorPalette(0, 128, 0);
	public static final ColorPalette OFFLINE_COLOR = new ColorPalette(255, 140, 0);

	/** Tree node badges: locked, muted markers, queued and running jobs. */
	public static final ColorPalette LOCK_COLOR = new ColorPalette(218, 165, 32);
	public static final ColorPalette MARKER_COLOR = new ColorPalette(140, 140, 140);
	public static final ColorPalette QUEUED_COLOR = new ColorPalette(100, 149, 237);
	public static final ColorPalette RUNNING_COLOR = new ColorPalette(0, 160, 0);

	/**
	 * The channels are final, so a shared constant cannot be altered by any code that holds it.
	 */
	private final int red;
	private final int green;
	private final int blue;

	/**
	 * Channels are 0 to 255.
	 */
	public ColorPalette(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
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

	@Override
	public String toCss() {
		// Decimal channels with no spaces and no alpha: ORANGE_RED gives "rgb(255,69,0)".
		return "rgb(" + red + "," + green + "," + blue + ")";
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so null or any other ColorSpec type gives false rather
		// than throwing.
		if (!(o instanceof ColorPalette)) {
			return false;
		}
		ColorPalette c = (ColorPalette) o;
		return red == c.red && green == c.green && blue == c.blue;
	}

	@Override
	public int hashCode() {
		// Packs the channels as 0xRRGGBB when each is 0 to 255. ORANGE_RED gives 255<<16 | 69<<8 |
		// 0 = 16711680 + 17664 + 0 = 16729344. Colours that are equal always give the same hash.
		return (red << 16) | (green << 8) | blue;
	}

	@Override
	public String toString() {
		// Returns the same text as toCss, so a colour joined into a string yields its CSS value.
		return toCss();
	}
}
