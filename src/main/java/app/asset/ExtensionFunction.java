package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * Extract the file name extension over a string reference.
 */
public class ExtensionFunction extends NamedFunction {

  public final static FunctionDefinition FACTORY = new ExtensionFunctionFactory();

  public ExtensionFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(1, 1);
  }

  /**
   * Get the extension for the filename portion of this string.
   * @throws MissingElementContextException if a member element is required
   * but no member frame exists.
   * @return the extension, or false if the argument is null.
   */
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
    // Any non-null value is turned into text, so numbers and other objects are handled by their
    // string form.
    Object val = evaluateArgument(0);

	// A null argument gives Boolean false rather than null, so callers must allow for both a
	// string and a boolean result.
	if (val == null)
	  return false;
	else
	  return FileUtils.extension(val.toString());
  }
}
