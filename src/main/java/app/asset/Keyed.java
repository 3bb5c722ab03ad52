package app.asset;

/**
 * An object known by a numeric id and a path.
 */
public interface Keyed {

	long getId();

	String getPath();
}
