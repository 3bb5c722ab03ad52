/*
 * Maps a numeric value to a scaled value, by a constant or a factor.
 */
package app.asset;

public interface Scaler {
    
    public double apply(double value);    
}
