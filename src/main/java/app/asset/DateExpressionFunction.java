/*
 * Parses the string form of the first argument with DateTime.parse and wraps the resulting Date in
 * a DateTimeValue. An optional second argument names the time zone used for parsing; without it, a
 * null zone is passed. A null expression, a null parse result or a ParseException all yield null
 * rather than an error.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.utils.DateTime;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Parse an expression into a {@link java.util.Date}.
 */
public class DateExpressionFunction extends NamedFunction {

  public final static FunctionDefinition FACTORY = new DateExpressionFunctionFactory();

  public DateExpressionFunction(final List args)
		  throws InvalidNumberOfArguments {
	super(FACTORY, args);

	checkArgumentCount(1, 2);
  }

  /**
   * Parse an expression.
   */
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
	final Object expression = evaluateArgument(0);
	final TimeZone zone;
	Date date;

	if (expression == null)
	  return null;

	if (getArgumentCount() > 1) {
	  final Object zoneObject = evaluateArgument(1);

	  // TimeZone.getTimeZone falls back to GMT for an unrecognised ID.
	  zone = TimeZone.getTimeZone(zoneObject.toString());
	} else
	  zone = null;

	try {
	  date = DateTime.parse(expression.toString(), zone);

	  if (date == null) return null;

	  return new DateTimeValue(date);
	} catch (ParseException ex) {
	  return null;
	}
  }
}
