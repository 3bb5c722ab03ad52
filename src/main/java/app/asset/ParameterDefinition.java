/*
 * Holds one definition, built from a bare name or by reading child elements and values of an XML
 * element.
 */
package app.asset;

/**
 * A definition read from an XML element.
 */
public class ParameterDefinition {
  
  private String name;
  private String description;
  private int inMin;
  private int inMax;
  private int outMin;
  private int outMax;
  private XmlElement definition;
  private String access;
  private String execute;
  private boolean canAbort;

  public String getName() {
    return name;
  }
  
  /**
   * Only the name is set; the other fields keep the Java defaults of null, zero and false.
   */
  public ParameterDefinition(String name) {
    this.name = name;
  }
  
  public ParameterDefinition(XmlElement element) {
    this.name = element.findElement("name").value();
    this.description = element.value("description");
    
    XmlElement data = element.element("data");
    // With no data element, all four bounds are zero. With one, each missing bound also defaults
    // to zero, so both cases agree.
    if (data == null) {
      inMin = 0;
      inMax = 0;
      outMin = 0;
      outMax = 0;
    } 
    else {
      inMin = data.intValue("in-min", 0);
      inMax = data.intValue("in-max", 0);
      outMin = data.intValue("out-min", 0);
      outMax = data.intValue("out-max", 0);
    }
    
    this.definition = element.element("definition");
    this.access = element.value("access");
    // execute falls back to "local" and canAbort to false when their entries are absent;
    // description, definition and access get no default here.
    this.execute = element.selectTextOrDefault("execute", "local");
    this.canAbort = element.booleanValue("can-abort", false);
    
  }

}
