package arc.utils.owasp;

/** The encoding modes. */
enum JavaScriptEncoder$Mode
{
    /**
     * The encoder's toString prints these constant names as written.
     */
    SOURCE, ATTRIBUTE, BLOCK, HTML
}
