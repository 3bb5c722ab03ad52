package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.utils.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Formats a date using the supplied format, or by default if none is supplied
 *	dd-MMM-yyyy HH:mm:ss and pass to each value in a collection or format a
 *	single value. In addition the user can also supply a timezone.
 */
public class FormatDateFunction extends NamedFunction {

  public final static FunctionDefinition FACTORY = new DateFormatFactory();

  /**
   * @param args argument list
   * @throws InvalidNumberOfArguments on error
   */
  public FormatDateFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(1, 3);
  }

  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
	final Object dateArg = evaluateArgument(0);	/* date or collection of dates */
	final String format;
	final String timeZone;

	if (dateArg == null)
	  return null;

	if (getArgumentCount() > 1) {
	  final Object f = evaluateArgument(1);

	  // A null format falls back to the default pattern, as if the argument were left out.
	  if (f != null)
	    format = f.toString();
	  else
	    format = "dd-MMM-yyyy HH:mm:ss";

	  if (getArgumentCount() > 2) {
	    final Object dz = evaluateArgument(2);

	    if (dz != null)
	      timeZone = dz.toString();
	    else
	      timeZone = null;
	  } else
	    timeZone = null;
	} else {
	  format = "dd-MMM-yyyy HH:mm:ss";
	  timeZone = null;
	}

	// A collection is mapped element by element with the same format and zone; any other value is
	// formatted alone.
	if (dateArg instanceof Collection)
	  return CollectionUtils3.map((Collection)dateArg, new DateFormatMapper(this, format, timeZone));
	else
	  return formatDate(dateArg, format, timeZone);
  }

  final Object formatDate(final Object object, final String format, final String timeZone) {
    final Date		date;		/* Date to format */

	if (object instanceof Date)
	  date = (Date)object;
	else if (object instanceof Number)
	  date = new Date(((Number)object).longValue());
	else {
	  // Text that fails to parse gives null for that value instead of failing the whole call.
	  try {
		date = DateTime.parse(object.toString());
	  } catch (Throwable t) {
		return null;
	  }
	}

	if (date != null) {
	  // A new formatter is made for every value, since SimpleDateFormat holds mutable state; an
	  // unknown zone id formats in GMT.
	  final SimpleDateFormat sdf = new SimpleDateFormat(format);

	  if (timeZone != null)
		sdf.setTimeZone(TimeZone.getTimeZone(timeZone));

	  return sdf.format(date);
	} else
	  return null;
  }
}
