/*
 * Interface with one method that returns a count as an int.
 */
package app.asset;

public interface Counted {
    int count();
}
