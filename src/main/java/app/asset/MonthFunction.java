/*
 * Applies DateFields.field with Calendar.MONTH to the single argument. For a Collection it applies
 * the field to each element and returns a new List in iteration order.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class MonthFunction extends NamedFunction {
  public static final FunctionDefinition factory = new MonthFactory();

  public MonthFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(1, 1);
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    final Object obj = evaluateArgument(0);

    // Null is not a Collection, so a null argument goes straight to DateFields.field.
    if (obj instanceof Collection) {
      List ret = new ArrayList(((Collection) obj).size());
      for (Object aObj : (Collection) obj) {
        ret.add(DateFields.field(aObj, Calendar.MONTH));
      }

      return ret;
    } else
      return DateFields.field(obj, Calendar.MONTH);
  }
}
