package app.asset;

import arc.file.matching.parser.ExSyntaxError;
import arc.function.NamedFunction;

import java.io.File;
import java.util.regex.Pattern;

/*
    This class has filename matching params from the caller, and parser template to read file
    with params
*/
public class TemplatedNameSearch extends FileNameMatcher
{
    // regex pattern for filename
    Pattern         pattern         = null;
    boolean         caseSensitive   = false;
    // template to parse filename with
    String          template        = null;
    
    public TemplatedNameSearch(String _regex, boolean _caseSensitive, int _maxDepth, String _basePath, boolean _returnDoc, MatcherOptions _parser, String _template)
    {
        super(_returnDoc);

        caseSensitive = _caseSensitive;
        // Compiled once, so an invalid regex fails in the constructor.
        if (caseSensitive)
            pattern = Pattern.compile(_regex);
        else
            pattern = Pattern.compile(_regex, Pattern.CASE_INSENSITIVE);
        
        // template for parser to parse files with
        template        = _template;
        
        // configure depth to search to
        setMaxDepth(_maxDepth);
        // configure path to search relative to / etc
        setSearchPath(_basePath);
        // assign parser
        setParser(_parser);
    }
    
    //-- does the file name match the pattern, or the template applied to the source name
    @Override
    public boolean isMatch(File testFile, File sourceFile) throws ExSyntaxError, NamedFunction.InvalidNumberOfArguments
    {
        if (testFile == null)
            return(false);
        
        boolean  result;
        
        //-- no template, just match filenames against pattern
        if (Strings.isEmpty(template))
        {
            if (isDebug())
                log("\t\tComparing: '" + testFile.getAbsolutePath() + "' to '" + pattern + "'" + (caseSensitive ? "(Case Sensitive)" : ""));

            result = (this.pattern.matcher(testFile.getName()).matches());
            // Written to standard output directly, so an overridden log() does not receive it.
            if (isDebug() && result)
                System.out.println("Matched");
        }
        else
        {
            //-- match source name to pattern first
            String sourceName = sourceFile.getName();
            // With a template, the pattern is matched against the source name instead, and the
            // tested file must equal the name the template builds from it.
            if (pattern.matcher(sourceName).matches())
            {
                // apply template
                String templateName = MetadataQuery.applyTemplate(sourceName, pattern, template);
                if (isDebug())
                     log("\t\tComparing: '" + testFile.getName() + "' with '" + templateName  + "' from '" + pattern + "'" + (caseSensitive ? "(Case Sensitive)" : "") + " with template '" + template + "' applied to '" + sourceName + "'");
                
                // Null-safe comparison, so a null template result is handled without throwing.
                if (caseSensitive)
                    result = Strings.equalsNullSafe(testFile.getName(), templateName);
                else
                    result = Strings.equalsIgnoreCaseNullSafe(testFile.getName(), templateName);
                if (isDebug() && result)
                    System.out.println("Matched");
            }
            else
                result = false;
        }
        
        // False when the source name does not match, whatever files are present.
        return(result);
    }
}
