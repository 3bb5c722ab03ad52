/*
 * Parses the first argument into a Date. A Date passes through unchanged, and a lone argument goes
 * to DateParser.parseDate. Any further arguments are SimpleDateFormat patterns, tried in order
 * until one parses. Every failure, checked or not, escapes unwrapped through sneakyThrow.
 */
package app.asset;

import arc.function.NamedFunction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateParseFunction extends NamedFunction {
  public static final FunctionDefinition factory = new DateParseFactory();

  public DateParseFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(1, Integer.MAX_VALUE);
  }

  @Override
  public Object evaluate() {
    try {
      final Object obj = evaluateArgument(0);
      if (obj == null)
        return null;
      else if (obj instanceof Date)
        return obj;
      else if (getArgumentCount() == 1)
        return DateParser.parseDate(obj.toString());

      // Drops duplicate patterns but keeps first-seen order; each pattern argument is evaluated
      // twice, once for the check and once for the add.
      final List<String> fmts = new ArrayList<String>();
      for (int i = 1; i < getArgumentCount(); i++) {
        if (!fmts.contains(evaluateArgument(i).toString()))
          fmts.add(evaluateArgument(i).toString());
      }

      if (fmts.isEmpty())
        fmts.add("dd-MMM-yyyy HH:mm:ss");

      Date date = null;
      for (final String fmt : fmts) {
        final SimpleDateFormat fmt2 = new SimpleDateFormat(fmt);
        // Lenient parsing lets out-of-range fields roll over, so 32-01-2020 parsed with dd-MM-yyyy
        // becomes 1 Feb 2020.
        fmt2.setLenient(true);

        try {
          date = fmt2.parse(obj.toString());
          if (date != null)
            return date;
        } catch (Throwable t) {
          // A pattern that fails only moves the loop on to the next one, and the first pattern
          // that parses wins.
          continue;
        }
      }

      // Reached only after every pattern has failed, and the message carries the input text.
      throw new Exception("Unable to parse date '" + obj.toString() + "'");
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
