/*
 * Holds a text value that toString returns; the no-argument constructor leaves it null.
 */
package app.asset;

public class Token3 {
    private String value;
    public Token3() {}
    
    public String toString() {
        return this.value;
    }
}
