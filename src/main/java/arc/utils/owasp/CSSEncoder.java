package arc.utils.owasp;

import app.asset.BaseEncoder;

/** CSSEncoder - Encodes strings for placement into CSS. */
class CSSEncoder extends BaseEncoder
{
    /** The encoding mode used on this encoder instance. */
    CSSEncoder$Mode mode;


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
}
