/*
 * Scaler that ignores its input and returns the integer given at construction, as a double.
 */
package app.asset;

public class ConstantScaler implements Scaler {
    
    private int value;
    
    public ConstantScaler(int value) {
        this.value = value;
    }
    
    @Override
    public double apply(double value) {
        return this.value;
    }
    
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
