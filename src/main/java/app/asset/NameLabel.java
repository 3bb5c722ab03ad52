/*
 * Pairs a name with a display label, both set once in the constructor; SummaryEntry extends it.
 */
package app.asset;

class NameLabel {
  private String name;
  private String label;

  public NameLabel(String name, String label) {
    this.name = name;
    this.label = label;
  }
}
