package app.asset;

import arc.file.matching.metadata.MetadataFormatParserFactory;
import arc.file.matching.parser.ExSyntaxError;
import arc.function.NamedFunction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
    Query object for bringing out data from the metadata files used
*/
public class MetadataQuery 
{
    // regex pattern for filename
    Pattern         pattern         = null;
    // match all, or just return first result
    private boolean includeAll;
    // true if the raw path is matched (not just the filename)
    private boolean raw;
    // regex expression
    private String regex;
    // template to apply the results
    private String replacement;
    // format to parse result into
    private MetadataFormatParserFactory.Format format;

    /**
     * For every group, each processor runs in this order on the output of the one before it.
     */
    private static final PlaceholderProcessor[] REPLACERS = {
            new IndexValueFunction(),
            new UpperCaseFunction(),
            new LowerCaseFunction(),
            new DateFormatFunction(),
            new FunctionProcessor()
    };
    
    public MetadataQuery(String _regex, String _replacement, MetadataFormatParserFactory.Format _format, boolean _caseSensitive, boolean _all, boolean _raw)
    {
        regex       = _regex;
        replacement = _replacement;
        format      = _format;
        includeAll  = _all;
        raw         = _raw;
        
        if (_caseSensitive)
            pattern = Pattern.compile(regex);
        else
            pattern = Pattern.compile(_regex, Pattern.CASE_INSENSITIVE);
    }
    
    //-- is file path one of the possible valid files
    public boolean matches(String value)
    {
        // Requires a whole-string match, while applyTemplate only uses find().
        return(pattern.matcher(value).matches());
    }
    
    //-- return true if all possible extracted values should be returned
    public boolean isIncludeAll()
    {
        return(includeAll);
    }
    
    //-- return true if we use the raw path
    public boolean isRaw()
    {
        return(raw);
    }
    
    //-- runs query on string
    public List extract(String value) throws ExSyntaxError, NamedFunction.InvalidNumberOfArguments
    {
        String template = applyTemplate(value, pattern, replacement);
        // initial xml container - template is already XML-formatted string..
        String xml = String.format("<zxyabc>%s</zxyabc>", template);
        
        //-- parse with the parser for the format
        XmlElement element = MetadataFormatParserFactory.create(format).parse(xml);
        // Returns null when the template produced no elements.
        if (element.hasChildren())
            return(element.getChildren());
        
        return(null);
    }

    // applies a regex and single template string into an output template
    public static String applyTemplate(String match, Pattern regex, String template) throws ExSyntaxError, NamedFunction.InvalidNumberOfArguments {
        Matcher regexMatcher = regex.matcher(match);
        String newString = template;
        // Only the first match is used. With no match, the template comes back unchanged.
        if (regexMatcher.find()) {
            // Indexes run from 0 to groupCount inclusive, and 0 is the whole match. For example,
            // "(\w+)_(\d+)" gives 0, 1 and 2.
            for (int i = 0; i <= regexMatcher.groupCount(); i++) {
                // replace placeholders with the group value
                String value = regexMatcher.group(i) == null ? "" : regexMatcher.group(i).trim();
                for (PlaceholderProcessor replacer : REPLACERS) {
                    newString = replacer.process(newString, match, i, value);
                }
            }
        }
        return newString;
    }
}
