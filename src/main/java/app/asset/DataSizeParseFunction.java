/*
 * Converts a size written as text into a number with ByteFormat.parseSize. A Number argument is
 * returned unchanged and a null argument yields null.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

public class DataSizeParseFunction extends NamedFunction {
  public final static FunctionDefinition FACTORY = new DataSizeParseFunctionFactory();

  public DataSizeParseFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(1, 1);
  }

  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
    final Object arg = evaluateArgument(0);
    if (arg == null)
      return null;
    else {
      if (arg instanceof Number)
        return (Number)arg;
      else {
        // Text that is not a size is an evaluation error of this function.
        try {
          return ByteFormat.parseSize(arg.toString());
        } catch (Exception e) {
          // Only the message of the parse failure is kept; the original exception and its type are
          // not carried into the FunctionErrorException.
          throw new FunctionErrorException(e.getMessage());
        }
      }
    }
  }
}
