/*
 * Defines the "null" data type, which accepts every value; its XML constructor reads nothing from
 * the definition.
 */
package app.asset;

public class NullType extends DataType {
  public static final NullType DEFAULT = new NullType();
  
  public NullType() {
    super("null");
  }
  
  public NullType(XmlElement definition) {
    super("null");
  }  

  @Override
  public void validate(Object value, ValidationSink sink) {
    sink.accept(value);
  }
}
