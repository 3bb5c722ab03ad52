package arc.utils.owasp;

import app.asset.BaseEncoder;

/** JavaScriptEncoder - Encodes strings for placement into javascript. */
class JavaScriptEncoder extends BaseEncoder
{
    /** The encoding mode used on this encoder instance. */
    private JavaScriptEncoder.Mode mode;

    /** Flag used to indicate that this encoder is used to encode only ASCII characters or
     * the whole UNICODE charset. */
    private boolean asciiOnly;

    /**
     * Returns a string representation of the {@code JavaScriptEncoder}.
     *
     * @return the encoder <tt>mode</tt>.
     */
    @Override
    public String toString()
    {
        // Shows ASCII when asciiOnly is true and UNICODE otherwise; an unset mode prints as null.
        return "JavaScriptEncoder(mode="+this.mode+","+(this.asciiOnly?"ASCII":"UNICODE")+")";
    }

	/** The encoding modes. */
	enum Mode
	{
	    /**
	     * The encoder's toString prints these constant names as written.
	     */
	    SOURCE, ATTRIBUTE, BLOCK, HTML
	}
}
