/*
 * Declares a processor that parses text from a Reader, checks keys and formats, and formats
 * values.
 */
package app.asset;

import java.io.Reader;

public interface TextProcessor
{
    boolean hasKey(String type);
    
    boolean hasFormat(String format);
    
    String format(String key,String format,String attribute);
    
    boolean isBlank(String key);
    
    boolean parse(Reader reader);
    
    void handle(Tag tag);
 }
