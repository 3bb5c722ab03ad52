/*
 * A NameLabel for one summary field of a model entity, built by SummaryParser.
 */
package app.asset;

public class SummaryEntry extends NameLabel {
  public SummaryEntry(String name, String label) {
    super(name, label);
  }
}
