package arc.utils.owasp;

import app.asset.BaseEncoder;

/** URIEncoder - Encodes strings for placement into URIs. */
class URIEncoder extends BaseEncoder
{
    /** Hexadecimal notation table */
    final static char[] HEX_DIGITS2 = "0123456789ABCDEF".toCharArray();

    /** The encoding mode used on this encoder instance. */
    private URIEncoder.Mode mode;


    /**
     * Returns a string representation of the {@code URIEncoder}.
     *
     * @return the encoder <tt>mode</tt>.
     */
    @Override
    public String toString()
    {
        // Prints only the mode name, e.g. URIEncoder(mode=COMPONENT); an unset mode prints as
        // null.
        return "URIEncoder(mode="+this.mode+")";
    }

	/** The encoding modes. */
	public enum Mode
	{
	    COMPONENT(0x03FF600000000000L, 0x47FFFFFE87FFFFFEL),
	    FULL_URI(0xAFFFFFDA00000000L, 0x47FFFFFEAFFFFFFFL);

	    final long lowMask;
	    final long highMask;

	    /**
	     * l fills lowMask and h fills highMask; the constants pass them in that order.
	     */
	    Mode(long l, long h)
	    {
	    	lowMask = l;
	    	highMask = h;
	    }
	}
}
