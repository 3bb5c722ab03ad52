/*
 * Reads a matched file's whole text, converts it to XML named by the template, and parses that
 * with a validating XmlDoc to return its root element.
 */
package app.asset;

import arc.xml.XmlDoc;

import java.io.File;
import java.nio.file.Files;

public class TemplateXmlReader implements MatcherOptions 
{
    private String template;
    
    public TemplateXmlReader(String _template)
    {
        template = _template;
    }
    
    public String getTemplate()
    {
        // A null or empty template falls back to the name "data".
        return(Strings.isEmpty(template) ? "data" : template);
    }
    
    @Override
    public XmlElement parse(File _matchedFile)
    {
        if (_matchedFile.isFile() && _matchedFile.exists())
        {
            try
            {
                // Bytes decode with the platform default charset.
                String metaFileData = new String(Files.readAllBytes(_matchedFile.toPath()));
                String xmlData = XmlWriter.toXmlWithName(new StringSource(metaFileData), getTemplate());
                if (xmlData == null)
                    return(null);

                XmlDoc parser = new XmlDoc();
                parser.setValidating(true);
                parser.parse(xmlData);
                // return root element of parsed doc
                return(parser.getRoot());
            }
            catch (Throwable t)
            {
                // unreadable or unparsable file yields no element
            }
        }
        // Also returned when the path is not an existing regular file.
        return(null);
    }
}
