/*
 * Defines the "namespace" data type, which accepts every value and offers only the equals operator
 * for queries.
 */
package app.asset;

import java.util.List;

public class NamespaceType extends DataType {
  public static final NamespaceType DEFAULT = new NamespaceType();
  public static final List EQUALS_OPERATORS = CollectionUtils.asList(new Operator[] { Operators.EQUALS });

  public NamespaceType() {
    super("namespace");
  }

  @Override
  public void validate(Object value, ValidationSink sink) {
    sink.accept(value);
  }
}
