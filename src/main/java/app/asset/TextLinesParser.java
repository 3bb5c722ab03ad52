package app.asset;

import arc.xml.XmlDocMaker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TextLinesParser implements MatcherOptions 
{
    // name of root to create
    private String rootName;
    // maximum lines to parse
    private long   maxLines;
    
    //-- constructor
    public TextLinesParser(String _rootName, long _maxLines)
    {
        rootName    = _rootName;
        // The limit is clamped to at least 1, so a zero or negative limit still reads one line.
        maxLines    = (_maxLines < 1) ? 1 : _maxLines;
    }
        
    public String getRootName()
    {
        // A blank root name falls back to "TextFile".
        return(Strings.isEmpty(rootName) ? "TextFile" : rootName);
    }
    
    public long getMaxLines()
    {
        return(maxLines);
    }
    
    // method parses a file and converts each line into XML
    @Override
    public XmlElement parse(File _matchedFile) throws IOException
    {
        if (_matchedFile.isFile() && _matchedFile.exists())
        {
            XmlDocMaker docMaker = new XmlDocMaker(getRootName());
            XmlDocWriter docWriter = new XmlDocWriter(docMaker);
            long         lineNumber = 0;
            
            // FileReader decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new FileReader(_matchedFile));
            try
            {
                String linedata = null;
                boolean hasData = false;
                // The limit counts every line read, blank ones included. For example, with a max
                // of 3, lines "a", "", "b", "c" give Line nb=1 and nb=3, and "c" is never added.
                while ((linedata=reader.readLine()) != null && lineNumber < getMaxLines())
                {
                    //-- increment line number
                    lineNumber++;
                    
                    //-- skip empty lines
                    if (Strings.isEmpty(linedata))
                        continue;

                    //-- have data
                    hasData = true;
                    //-- add one line of data read from file to xml
                    docWriter.add("Line", new String[] { "nb", String.valueOf(lineNumber) }, linedata);
                }
                // parsed everything
                if (!hasData)
                    return(null);
                else
                {
                    // return parsed document
                    return(docMaker.getRoot().copy());
                }
            }
            finally
            {
                reader.close();
            }
        }
        return(null);
    }
}
