/*
 * Defines the "keyword" data type, which accepts every value in validate. Its only setting is an
 * optional dictionary name, read from the XML definition and reported by describe.
 */
package app.asset;

import java.util.List;

public class KeywordType extends DataType {
  public static final KeywordType DEFAULT = new KeywordType();
  public static final List EQUALITY_OPERATORS = CollectionUtils.asList(new Operator[] { Operators.EQUALS, Operators.NOT_EQUALS });

  private String dictionary = null;

  public KeywordType() {
    super("keyword");

    this.dictionary = null;
  }

  public KeywordType(XmlElement definition) {
    super("keyword");

    this.dictionary = definition.getString(DataType.attributeName(getTypeName(), "dictionary"));
  }

  @Override
  public String describe() {
    String output = "";

    if (dictionary != null)
      output += "Dictionary: " + dictionary;

    // An empty output means no dictionary was set, so describe returns null rather than an empty
    // string.
    if (output.length() > 0)
      return output;

    return null;
  }

  @Override
  public void validate(Object value, ValidationSink sink) {
    sink.accept(value);
  }
}
