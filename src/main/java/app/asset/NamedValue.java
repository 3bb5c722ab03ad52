/*
 * Wraps a text value and uses that text as its string form, so toString returns null when the text
 * is null.
 */
package app.asset;

public class NamedValue {
    
    private String text;
    
    private NamedValue parent;
    
    public NamedValue(String text){
    
        this.text = text;
        
        this.parent = null;
        
    }
    

    public String getText() {
        return text;
    }
    
    @Override
    public String toString(){
        return getText();
    }
    
}
