/*
 * Transformer that maps an Option to its value; it fills the list of a combo box without a
 * dictionary service.
 */
package app.asset;

class EnumerationValueConverter implements Transformer2{

  public Object toValue(final Option option) {
    return option.getValue();
  }

  @Override
  public Object transform(final Object obj2) {
    return toValue((Option) obj2);
  }
}
