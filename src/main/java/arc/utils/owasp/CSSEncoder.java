package arc.utils.owasp;

import app.asset.BaseEncoder;
import app.asset.CharMaskBuilder;

/** CSSEncoder - Encodes strings for placement into CSS. */
class CSSEncoder extends BaseEncoder
{
    /** The encoding mode used on this encoder instance. */
    CSSEncoder.Mode mode;


    /**
     * Returns a string representation of the {@code CSSEncoder}.
     *
     * @return the encoder <tt>mode</tt>.
     */
    @Override
    public String toString()
    {
        // String concatenation prints an unset mode as the text null.
        return "CSSEncoder(mode="+this.mode+")";
    }

	/** The encoding modes. */
	enum Mode
	{
	    /** Bitmask for string data content. */
	    STRING(new CharMaskBuilder().addRange(0x20, 0x7E).remove("\"'<&/\\>")),

	    /** Bitmask for URL data content. */
	    URL(new CharMaskBuilder().add("!#$%").addRange(0x2A, 0x5B).addRange(0x5D, 0x7E).remove("/<>"));

	    private final long lowMask;
	    private final long highMask;

	    /**
	     * Only the two mask words are copied; the builder itself is not kept.
	     */
	    Mode(CharMaskBuilder builder)
	    {
	        this.lowMask=builder.lowMask;
	        this.highMask=builder.highMask;
	    }
	}
}
