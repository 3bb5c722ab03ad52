package app.asset;

import java.util.List;

/**
 * No setters here. LoggingConsumeListener prints the separator and the number of values.
 */
public class RenameRules {
    
    private String separator;
    
    private List values;
    
    private String prefix;
    private String extension;
    
    public String getSeparator() {
        return separator;
    }
    
    public List getValues() {
        return values;
    }
    
    public String getPrefix() {
        return prefix;
    }
    

    /**
     * The extension given to the renamed files, or null to keep theirs.
     */
    public String getExtension() {
        return extension;
    }
}
