package arc.utils.owasp;

import app.asset.CharMaskBuilder;

/** The encoding modes. */
enum CSSEncoder$Mode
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
    CSSEncoder$Mode(CharMaskBuilder builder)
    {
        this.lowMask=builder.lowMask;
        this.highMask=builder.highMask;
    }
}
