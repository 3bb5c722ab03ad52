/*
 * Single-method interface for something run with no arguments and no result.
 */
package app.asset;

public interface Executable {
    
    public void execute();
}
