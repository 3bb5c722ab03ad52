package arc.utils.owasp;

import app.asset.BaseEncoder;

/** Encodes strings for placement into XML content or attribute values. */
class XMLEncoder extends BaseEncoder
{
    private XMLEncoder.Mode mode;

    @Override
    public String toString()
    {
        // Prints the mode name, or null when mode is unset.
        return "XMLEncoder("+mode+")";
    }

	/** The encoding mode. */
	enum Mode
	{
	    ALL("&<>\'\""),
	    CONTENT("&<>"),
	    ATTRIBUTE("&<\'\""),
	    SINGLE_QUOTED_ATTRIBUTE("&<\'"),
	    DOUBLE_QUOTED_ATTRIBUTE("&<\"");

	    private final long mask;

	    Mode(String chars)
	    {
	        long mask=0;
	        // Each character must be below 64, since a long shift uses only the low six bits.
	        for (int i=0,idx=chars.length();i<idx;i++)
	            mask|=1L<<chars.charAt(i);
	        // Tab, LF and CR plus all characters from space upwards, except the given ones
	        this.mask=0x2600L|(~0xFFFFFFFFL&~mask);
	    }
	}
}
