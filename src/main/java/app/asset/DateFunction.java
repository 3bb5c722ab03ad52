/*
 * Converts one argument into a Date by reading a String as a decimal count of milliseconds since
 * the epoch, or a Number by its long value; null and any other type give null.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class DateFunction extends NamedFunction {
  public static final FunctionDefinition factory = new DateFunctionFactory();

  public DateFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(1, 1);
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    Object obj = evaluateArgument(0);
    if (obj == null)
      return null;

    // Long.parseLong throws NumberFormatException on text such as 2020-01-01, so only digit
    // strings like 86400000 (one day after the epoch) convert; a Double 1.9 truncates to 1 ms.
    if (obj instanceof String)
      return new Date(Long.parseLong(obj.toString()));
    else if (obj instanceof Number)
      return new Date(((Number) obj).longValue());
    else
      return null;
  }
}
