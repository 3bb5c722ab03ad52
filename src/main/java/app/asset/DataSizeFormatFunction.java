/*
 * Formats a byte count as text. The first argument, a Number or numeric text, is truncated to a
 * long and handed to ByteFormat: decimal units by default, or binary units when the optional
 * second argument is 2. A null first argument yields null.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

public class DataSizeFormatFunction extends NamedFunction {

  public final static FunctionDefinition FACTORY = new DataSizeFormatFunctionFactory();

  public DataSizeFormatFunction(final List args) throws InvalidNumberOfArguments {
    super(FACTORY, args);

    checkArgumentCount(1, 2);
  }

  @Override
  public Object evaluate() {
	try {
	  final Object value = evaluateArgument(0);
	  final Number number;

	  if (value == null)
	    return null;

	  number = value instanceof Number ? (Number)value : Double.parseDouble(value.toString());

	  final int base;

	  if (getArgumentCount() > 1) {
	    final Object baseObject = evaluateArgument(1);

	    // The base must be numeric, and only 10 or 2 are accepted; anything else throws.
	    if (!(baseObject instanceof Number)) throw new Exception("data.size.format: expected numeric for base, found: " + baseObject);

	    base = ((Number)baseObject).intValue();
	  } else
	    base = 10;

	  switch(base) {
	    case 10:
	      return ByteFormat.formatSize(number.longValue());
	    case 2:
	      return ByteFormat.formatSizeBinary(number.longValue());
	    default:
	      throw new Exception("data.size.format: expected 2 or 10 for base, found " + base);
	  }
	} catch (Throwable e) {
	  // Every failure, checked or not, leaves through rethrow, so evaluate needs no throws clause.
	  throw rethrow(e);
	}
  }

  /* Rethrows any throwable without declaring it */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable propagates unchanged.
    throw (T)thrown;
  }
}
