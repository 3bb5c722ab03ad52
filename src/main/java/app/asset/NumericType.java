/*
 * Abstract base extended by IntegerType and LongType; it only passes the type name on to DataType.
 */
package app.asset;

public abstract class NumericType extends DataType {

  public NumericType(String name) {
    super(name);
  }
}
