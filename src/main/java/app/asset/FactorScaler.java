/*
 * Scaler that multiplies its input by a fixed factor; IDENTITY uses factor 1, so for example 2.5
 * stays 2.5.
 */
package app.asset;

public class FactorScaler implements Scaler {
    
    public static final FactorScaler IDENTITY = new FactorScaler(1);
    
    private double factor;
    
    public FactorScaler(double factor) {
        this.factor = factor;
    }
    
    @Override
    public double apply(double value) {
        return this.factor * value;
    }
    
    @Override
    public String toString() {
        return String.valueOf(this.factor);
    }
}
