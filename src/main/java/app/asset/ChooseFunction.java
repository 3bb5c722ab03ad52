package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 *  Function for the "choose" expression which is essentially a superset of the "if" expression,
 *  i.e. you can have more than 1 condition followed by the true or false values. They are evaluated in sequence and
 *  when one evaluates to TRUE (or anything evaluating to TRUE, e.g. "y") then the very next value is returned and no other conditions after that are evaluated.
 */
public class ChooseFunction extends NamedFunction {
  /** Factory that creates this function. */
  public static final FunctionDefinition FACTORY = new ChooseFunctionFactory();

  public ChooseFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
    super(FACTORY, list);
    checkArgumentCount(2, Integer.MAX_VALUE);
  }
 
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException { 
    // The arguments are read as condition/value pairs; an odd count leaves a trailing default. For
    // 5 arguments, the pairs are (0,1) and (2,3), and argument 4 is the default.
    int numArgs = getArgumentCount();

    // Loop for all conditions; an odd argument count leaves a trailing default value.
    int condsLen = numArgs;
    if(numArgs % 2 != 0) condsLen--;
      
    // Stops at the first truthy condition, so later conditions and values are never evaluated.
    for(int i = 0; i < condsLen; i += 2) {
        Object result = evaluateArgument(i);
        if(Truthiness.isTruthy(result)) {
            return evaluateArgument(i + 1);
        }
    }
    boolean unconditional = (getArgumentCount() % 2) != 0;
    // With no default and no truthy condition, the result is null.
    return unconditional ? evaluateArgument(getArgumentCount() - 1) : null;
  }
}
