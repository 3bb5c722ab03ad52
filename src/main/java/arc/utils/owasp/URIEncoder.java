package arc.utils.owasp;

import app.asset.BaseEncoder;

/** URIEncoder - Encodes strings for placement into URIs. */
class URIEncoder extends BaseEncoder
{
    /** Hexadecimal notation table */
    final static char[] HEX_DIGITS2 = "0123456789ABCDEF".toCharArray();

    /** The encoding mode used on this encoder instance. */
    private URIEncoder$Mode mode;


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
}
