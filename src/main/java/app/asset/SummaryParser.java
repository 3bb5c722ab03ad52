/*
 * Maps each summary XML element of a model entity to a SummaryEntry; ModelEntity runs it over its
 * summary children.
 */
package app.asset;

class SummaryParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  SummaryParser(final ModelEntity entity){this.entity=entity;}

  // ----------------------------------------------------------------------
  // Public methods*
  // ----------------------------------------------------------------------
  public SummaryEntry parseSummary(XmlElement xe) {
    // The element's own text becomes the name and its label attribute becomes the label.
    return new SummaryEntry(xe.getText(), xe.getString("@label"));
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer2
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object obj)
  {
    return parseSummary((XmlElement)obj);
  }

  final ModelEntity entity;
}
