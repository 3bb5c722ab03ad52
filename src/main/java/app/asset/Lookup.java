/*
 * Maps a type name to a TextProcessor, with a fallback default.
 */
package app.asset;

public interface Lookup {

    public TextProcessor find(String type);

    public TextProcessor getDefault();

}
