package arc.utils.owasp;

import app.asset.BaseEncoder;

/** Encodes strings for placement into XML content or attribute values. */
class XMLEncoder extends BaseEncoder
{
    private XMLEncoder$Mode mode;

    @Override
    public String toString()
    {
        // Prints the mode name, or null when mode is unset.
        return "XMLEncoder("+mode+")";
    }
}
