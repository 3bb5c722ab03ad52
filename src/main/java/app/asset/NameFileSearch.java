package app.asset;

import java.io.File;

/*
    This method returns a filename matcher that returnst the exact filename that was desired to match
*/
public class NameFileSearch extends FileNameMatcher
{
    private String  name;
    private boolean exact;
    
    public NameFileSearch(String _name, boolean _exact, int _maxDepth, String _basePath, boolean _returnDocument, MatcherOptions _parser)
    {
        super(_returnDocument);
        
        name            = _name;
        exact           = _exact;

        // configure depth to search to
        setMaxDepth(_maxDepth);
        // configure path to search relative to / etc
        setSearchPath(_basePath);
        // assign parser
        setParser(_parser);
    }
    
    //-- does the file name match the desired name
    @Override
    public boolean isMatch(File testFile, File sourceFile)
    {
        if (testFile != null)
        {
            // Exact mode compares case-sensitively. Only the file name is compared, never the
            // path.
            if (exact)
                return(testFile.getName().equals(name));
            
            // Ignores case, and requires name to be non-null because toLowerCase is called on it.
            return(testFile.getName().equalsIgnoreCase(name.toLowerCase()));
        }
        
        return(false);
    }
}
