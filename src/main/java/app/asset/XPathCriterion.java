/*
 * Builds a search criterion from a search element. The xpath names the target, and its part before
 * the last slash becomes the parent definition. The definition child decides between an element
 * definition and an attribute definition. Operator, label and information are read as text, and
 * the value stays null until it is set.
 */
package app.asset;

public class XPathCriterion implements SearchCriterion{
    
    private String xpath;
    
    private ElementDefinition definition;
    
    private String operator;
    
    private String label;
    
    private String information;
    
    private Object value;
    
    public XPathCriterion(XmlElement e){
        
        // The element must carry xelement/@xpath, since a missing xpath makes lastIndexOf throw.
        xpath = e.getString("xelement/@xpath");
        
        // get the position of the final '/' in the xpath
        int lastSlash = xpath.lastIndexOf("/");
        
        // get the parent definition if it exists
        XPathDefinition parent = null;
        // For the xpath a/b/c the parent path is a/b; an xpath without a slash has no parent.
        if(lastSlash != -1){
            
            String parentPath = xpath.substring(0, lastSlash);
            parent = new XPathDefinition(parentPath);
        }
        
        // first check for an element definition
        
        XmlElement element = e.getElement("xelement/definition/element");
        // An element definition takes precedence over an attribute one; when neither is present
        // the definition stays null.
        if(element == null){
            element = e.getElement("xelement/definition/attribute");
            if(element != null){
                definition = new AttributeDefinition(parent, element);
            }
        }else{
            definition = new XPathDefinition(parent, element);
        }
        
        operator = e.getString("operator");
        
        label = e.getString("label");
        information = e.getString("information");
        
        
        
    }

    @Override
    public ElementDefinition getDefinition() {
        return definition;
    }

    @Override
    public String getOperator() {
        return operator;
    }
    
    @Override
    public String getLabel(){
        return label;
    }
    
    @Override
    public String getInformation(){
        return information;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
    
    
    
    
}
