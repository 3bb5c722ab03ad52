/*
 * Describes one search field: the element it targets, its operator, its label and help text, plus
 * a value that is set and read back.
 */
package app.asset;

public interface SearchCriterion {
    
    public ElementDefinition getDefinition();
    
    public String getOperator();
    
    public String getLabel();
    
    public String getInformation();
    
    public void setValue(Object value);
    
    public Object getValue();
    
}
