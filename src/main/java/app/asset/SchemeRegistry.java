/*
 * Checks whether the text before a URI's first colon is a key in a static sorted map; "file:/a"
 * looks up "file", and a string with no colon gives false.
 */
package app.asset;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class SchemeRegistry
{

    public static boolean hasScheme(final String uri)
    {
        final int sep = uri.indexOf(":");
        if (sep == -1) {
            return false;
        }

        final String scheme = uri.substring(0, sep);
        return registry.containsKey(scheme);

    }

    public static Collection getSchemes()
    {
        return registry.keySet();
    }

    private static Map registry = new TreeMap();
}
