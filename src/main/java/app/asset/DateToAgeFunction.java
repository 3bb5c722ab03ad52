/*
 * Computes how long ago a Date lies, as a whole count in the unit named by the second argument,
 * taking Clock.currentTimeMillis as now. Unit names match ignoring case. An unknown unit, a null
 * date or a non-Date first argument gives null.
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

public class DateToAgeFunction extends NamedFunction {
  public static final FunctionDefinition factory = new DateToAgeFactory();

  public DateToAgeFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(2, 2);
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    Object obj = evaluateArgument(0);
    // The unit is read before the date is checked for null, so a null unit makes toString throw
    // even when the date is null.
    final String fmt = evaluateArgument(1).toString();

    if (obj == null)
      return null;

    if (obj instanceof Date) {
      // A future date gives a negative delta, and long division truncates toward zero, so a date
      // 90 minutes ahead measured in hours gives -1.
      final long delta = Clock.currentTimeMillis() - ((Date) obj).getTime();
      // Each branch returns a boxed Long; for example, a delta of 2,628,000,000 ms gives 30 in
      // days and 1 in months.
      if (fmt.equalsIgnoreCase("millisecs"))
        return delta;
      else if (fmt.equalsIgnoreCase("secs"))
        return (delta / 1000L);
      else if (fmt.equalsIgnoreCase("minutes"))
        return (delta / (60L * 1000L));
      else if (fmt.equalsIgnoreCase("hours"))
        return (delta / (60L * 60L * 1000L));
      else if (fmt.equalsIgnoreCase("days"))
        return (delta / (24L * 60L * 60L * 1000L));
      else if (fmt.equalsIgnoreCase("weeks"))
        return (delta / (7L * 24L * 60L * 60L * 1000L));
      else if (fmt.equalsIgnoreCase("months"))
        // a month is a twelfth of a 365-day year
        return (delta / (365L * 24L * 60L * 60L * 1000L / 12L));
      else if (fmt.equalsIgnoreCase("years"))
        // a year is counted as 52 weeks
        return (delta / (52L * 7L * 24L * 60L * 60L * 1000L));
    }

    return null;
  }
}
