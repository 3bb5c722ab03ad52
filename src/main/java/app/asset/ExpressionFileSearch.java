package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.file.matching.parser.ExSyntaxError;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.parser.FunctionCompiler;

import java.io.File;
import java.text.ParseException;

/*
    File path matching uses expression evaluation to decide whether a file matches.
    
    The expression is evaluated with source.name, source.path, current.name and
    current.path in scope and its result is taken as a boolean.
*/
public class ExpressionFileSearch extends FileNameMatcher
{
    String expression = null;
    
    //-- file matcher constructor
    public ExpressionFileSearch(String _expression, int _maxDepth, String _basePath, boolean _returnDoc, MatcherOptions _parser)
    {
        super(_returnDoc);
        expression = _expression;
        // configure depth to search to
        setMaxDepth(_maxDepth);
        // configure path to search relative to / etc
        setSearchPath(_basePath);
        setParser(_parser);
    }
    //-- defines if path matches

    @Override
    public boolean isMatch(File testFile, File sourceFile) throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ExSyntaxError, FunctionErrorException, MissingElementContextException, NamedFunction.InvalidNumberOfArguments, ParseException
    {
        if (testFile == null)
            return(false);
        
        // compile expression on each call
        Evaluable expr = FunctionCompiler.compile(expression, FunctionRegistry.getCreator());
        
        // These four names are the only variables this matcher puts in scope. Paths are in Unix
        // form.
        VariableContext scope = new VariableContext();
        // assign source data variables for source
        scope.set("source.name", sourceFile.getName());
        scope.set("source.path", FileUtils.toUnixPath(sourceFile));
        // assign current params
        scope.set("current.name", testFile.getName());
        scope.set("current.path", FileUtils.toUnixPath(testFile));
        
        // set new scope to evaluate under
        VariableContext oldContext = VariableContext.setCurrent(scope);
        if (isDebug())
            log("\t\tComparing: '" + testFile.getName() + "' to '" + expression + "' with scope " + scope.toString());
        try
        {
            // evaluate under the new scope and return boolean result
            return(Truthiness.isTrue(expr.evaluate()));            
        }
        finally
        {
            // restore old context
            VariableContext.setCurrent(oldContext);
        }
    }
}
