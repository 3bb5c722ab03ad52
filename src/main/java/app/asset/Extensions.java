/*
 * Strips everything through the last dot, so "a.tar.gz" gives "gz"; a path with no dot comes back
 * unchanged.
 */
package app.asset;

import java.util.regex.Pattern;

public class Extensions {

    static final Pattern LAST_DOT = Pattern.compile(".*\\.");

    public static String extensionOf(String path) {
        return LAST_DOT.matcher(path).replaceAll("");
    }
}
