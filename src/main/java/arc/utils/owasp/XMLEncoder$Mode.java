package arc.utils.owasp;

/** The encoding mode. */
enum XMLEncoder$Mode
{
    ALL("&<>\'\""),
    CONTENT("&<>"),
    ATTRIBUTE("&<\'\""),
    SINGLE_QUOTED_ATTRIBUTE("&<\'"),
    DOUBLE_QUOTED_ATTRIBUTE("&<\"");

    private final long mask;

    XMLEncoder$Mode(String chars)
    {
        long mask=0;
        // Each character must be below 64, since a long shift uses only the low six bits.
        for (int i=0,idx=chars.length();i<idx;i++)
            mask|=1L<<chars.charAt(i);
        // Tab, LF and CR plus all characters from space upwards, except the given ones
        this.mask=0x2600L|(~0xFFFFFFFFL&~mask);
    }
}
