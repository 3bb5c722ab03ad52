/*
 * Adds a numeric id and a path to the describable, keyed and context roles.
 */
package app.asset;

public interface Identifiable extends Describable, Keyed, ContextProvider {

    long getId();

    String getPath();
}
