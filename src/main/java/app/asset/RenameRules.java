package app.asset;

import java.util.List;

/**
 * No setters here. LoggingConsumeListener prints the separator and the number of values.
 */
public class RenameRules {
    
    private String separator;
    
    private List values;
    
    private String prefix;
    
    public String getSeparator() {
        return separator;
    }
    
    public List getValues() {
        return values;
    }
    
    public String getPrefix() {
        return prefix;
    }
    
}
