package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * Function which evaluates to true if the first argument (string containing words) contains all the words in the second
 * argument (also string).
 */
public class ContainsAllWordsFunction extends NamedFunction { 
    /** Factory that creates this function. */
    public static final FunctionDefinition FACTORY = new ContainsAllWordsFunctionFactory();
    
    public ContainsAllWordsFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
        super(FACTORY, list);
        checkArgumentCount(2, 2);
    }
    
    @Override
    public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        // A null first argument gives false without evaluating the second argument.
        Object arg1 = evaluateArgument(0);
        if(arg1 == null) {
            return false;
        }
        
        Object arg2 = evaluateArgument(1);
        if(arg2 == null) {
            return false;
        }
        // Only the second argument is tokenized; the first is passed through as a whole string.
        return WordMatcher.matchesAllLiterals(arg1.toString(), WordMatcher.tokenize(arg2.toString()));
    }
}
