package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Determines if a string is a date
 * 
 */
public class IsDateFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new IsDateFunctionFactory();

	public IsDateFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(1, 2);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {

		// Get the value to check
		Object value = evaluateArgument(0);
		// Null input gives null, not false.
		if (value == null) {
			return null;
		}
		
		// Default pattern when no second argument is given, or it evaluates to null.
		String dateformat  = "dd-MMM-yyyy HH:mm:ss";
		
		// A date value is returned as it is
		if (value instanceof Date) {
			// A Date is returned unchanged instead of true, so callers may get a Date, a Boolean
			// or null.
			return value; 
		} 
		
		if(getArgumentCount()> 1){
			Object value2 = evaluateArgument(1);
			if(value2 != null){
				dateformat = value2.toString();
			}			
		}		
		
		// Try to parse the text of the value
		SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
		try {
			// Lenient parsing accepts out-of-range fields, so "32-Jan-2020 00:00:00" counts as a
			// date. Only a prefix has to match.
			sdf.setLenient(true);
			sdf.parse(value.toString());
			
			// The value parsed without errors
			return true;			
		} catch (Throwable e) {
			// The value is not a date
			return false;
		}
	}
}
