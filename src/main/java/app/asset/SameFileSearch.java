package app.asset;

import java.io.File;
import java.util.List;

/*
    This method returns a filename matcher that returnst the exact filename that was checked in
*/
public class SameFileSearch extends FileNameMatcher
{
    public SameFileSearch( boolean returnDoc, MatcherOptions _parser)
    {
        // Delegates with depth 0; the depth argument is ignored there too.
        this(0, returnDoc, _parser);
    }
    public SameFileSearch(int depth, boolean returnDoc, MatcherOptions _parser)
    {
        super(returnDoc);
        // depth in this matcher is always fixed to the main file 
        setMaxDepth(0);
        setParser(_parser);
    }
    
    //-- returns the source file itself if it is not empty
    @Override
    public List search(File src, File path)
    {
        // Never walks folders, so the search path and depth play no part.
        clearMatchedFiles();
        // Only the source itself can be returned, and only if it exists and is non-empty;
        // otherwise the result is null.
        if (src.exists() && src.length() > 0)
            addMatchedFile(src);
        
        // return all the files for this metadata input and let caller decide what to do with them
        return(getMatchedFiles());
    }
    
    //-- matches only the source file itself
    @Override
    public boolean isMatch(File testFile, File sourceFile)
    {
        // Used only if searchDirectory runs, where it compares the path to the source file.
        if (testFile != null)
            return(testFile.equals(sourceFile));
                
        return(false);
    }
}
