/*
 * Builds DateType instances for the "date" entry; the XML form reads the time and
 * time-include-seconds settings.
 */
package app.asset;

class DateTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new DateType(definition);
  }

  @Override
  public DataType create() {
    return new DateType();
  }
}
