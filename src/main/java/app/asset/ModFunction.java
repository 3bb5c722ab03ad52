/*
 * Returns the floating-point remainder of two numeric arguments as a Double; a null argument or a
 * non-number gives Integer 0 instead.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

public class ModFunction extends NamedFunction {
  public static final FunctionDefinition factory = new ModFactory();

  public ModFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(2, 2);
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    final Object obj = evaluateArgument(0);
    final Object obj2 = evaluateArgument(1);
    if (obj == null)
      return 0;
    else if (obj2 == null)
      return 0;

    if (obj instanceof Number) {
      final Number num = (Number) obj;
      if (obj2 instanceof Number) {
        final Number num2 = (Number) obj2;

        // Java's % keeps the sign of the dividend, so -7 mod 3 gives -1.0, 7.5 mod 2 gives 1.5,
        // and a zero divisor gives NaN.
        return num.doubleValue() % num2.doubleValue();
      } else {
        return 0;
      }
    }

    return 0;
  }
}
