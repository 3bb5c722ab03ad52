package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.parser.ExNoScope;

import java.text.ParseException;

/**
 * This class assigns a variable's expression to the current scope.
 */
public class ScopeDefinition implements Evaluable
{
	// variable name to set
	private String name;
	// value to place in variable when run
	private Evaluable value;
	/**
	 * Creates a new scope instance.
	 * 
	 * @param _name the variable name
	 * @param _value the expression assigned to the variable
	 */
	public ScopeDefinition(String _name, Evaluable _value)
	{
		name = _name;
		value = _value;
	}
	/**
	 * @see Evaluable#evaluate()
	 */
	@Override
	public Object evaluate()
	throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException
	{
		// get current variables context - exception if no context
		VariableContext curmap = VariableContext.getCurrent();
		// The scope is looked up at evaluation time, so the assignment goes to whatever context is
		// current then. With none, it throws instead of being dropped.
		if (curmap == null)
			throw new ExNoScope();
		
		// Passes the expression object itself, not its evaluated value, and returns whatever
		// assign returns.
		return (curmap.assign(name, value));
	}
}
