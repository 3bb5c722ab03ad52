package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.file.matching.parser.ExSyntaxError;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.io.File;
import java.text.ParseException;
import java.util.List;
import java.util.regex.Pattern;

/*
    File path matching uses either regular expressions, or strict matching.
    Paths are always matched in Unix style, with front slash separators 
*/
public class RegexFileSearch extends FileNameMatcher
{
    private boolean regex;
    private boolean caseSensitive;
    private String  expression;
    // top level directory regex was instantiated for
    private String baseDir;
    
    //-- used to check filename against regex
    Pattern compiledPattern = null;
    
    public RegexFileSearch(String _expression, boolean _regex, boolean _caseSensitive, int _maxDepth, String _basePath, boolean returnDocument, MatcherOptions _parser)
    {
        super(returnDocument);
        
        expression      = _expression;
        regex           = _regex;
        caseSensitive   = _caseSensitive;
        baseDir         = null;
        
        // if regex and not case sensitive, make it not case sensitive 
        if (regex)
        {
            // The pattern is compiled once here, so an invalid regex fails in the constructor.
            if (!caseSensitive)
                compiledPattern = Pattern.compile(_expression, Pattern.CASE_INSENSITIVE);
            else
                compiledPattern = Pattern.compile(_expression);
        }
        // configure depth to search to
        setMaxDepth(_maxDepth);
        // configure path to search relative to / etc
        setSearchPath(_basePath);
        // set parser
        setParser(_parser);
    }
    
    //-- search under path in source asset path for metadata using regex
    @Override
    public List search(File src, File path) throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ExSyntaxError, FunctionErrorException, MissingElementContextException, NamedFunction.InvalidNumberOfArguments, ParseException
    {
        // source is a direcory, so everything that is underneath this point needs to be matched correctly
        // instead of just the filename
        if (src.isDirectory())
            baseDir = FileUtils.toUnixPath(src);
        else
            baseDir = FileUtils.toUnixPath(src).replace("/" + src.getName(), "");
        
        clearMatchedFiles();
        searchDirectory(src, path);
        
        // return all the files for this metadata input and let caller decide what to do with them
        return(getMatchedFiles());
    }
    
    //-- is regular expression matching against its target
    @Override
    public boolean isMatch(File testFile, File source)
    {
        if (testFile != null)
        {
            // path relative to the base directory
            String queryPath = FileUtils.toUnixPath(testFile).replace(baseDir, "");
            if (regex)
            {
                if (isDebug())
                    log("\t\tComparing: '" + queryPath + "' to '" + compiledPattern + "'" + (caseSensitive ? "(Case Sensitive)" : ""));                
                // matches() requires the whole relative path to match, not just part of it.
                return(compiledPattern.matcher(queryPath).matches());
            }
            else
            {
                if (isDebug())
                    log("\t\tComparing: '" + queryPath + "' to '" + expression + "'" + (caseSensitive ? "(Case Sensitive)" : ""));                
                if (caseSensitive)
                    return(expression.equals(queryPath));
                return(expression.equalsIgnoreCase(queryPath));
            }
        }
        
        return(false);
    }
}
