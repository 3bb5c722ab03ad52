package arc.function;

import app.asset.EqualsFunction;
import app.asset.Evaluable;
import app.asset.FunctionDefinition;
import app.asset.FunctionResolver;
import app.asset.GreaterThanFunction;
import app.asset.GreaterThanOrEqualFunction;
import app.asset.IdentityFunction;
import app.asset.LessThanFunction;
import app.asset.LessThanOrEqualFunction;
import app.asset.NotEqualsFunction;
import app.asset.NullFunction;
import app.asset.Truthiness;
import arc.dtype.XmlDocType;
import arc.mf.dtype.HierarchicalId;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the functions of the expression language: a function created by a
 * {@link FunctionDefinition} (which gives its name) with an ordered list of argument expressions.
 * Subclasses implement {@link Evaluable#evaluate()}, reading their arguments through
 * {@link #evaluateArgument(int)}.
 */
public abstract class NamedFunction implements Evaluable {

	/**
	 * Thrown when a function is created with fewer or more arguments than it takes.
	 */
	@SuppressWarnings("serial")
	public static class InvalidNumberOfArguments extends Exception {

		/**
		 * For example ("f", 5, 1, 3) gives "Function f takes 1 to 3 arguments but was given 5".
		 */
		public InvalidNumberOfArguments(String functionName, int actual, int min, int max) {
			super("Function " + functionName + " takes " + describeRange(min, max) + " but was given " + actual);
		}

		private static String describeRange(int min, int max) {
			if (min == max) {
				return min + (min == 1 ? " argument" : " arguments");
			}
			// A max of Integer.MAX_VALUE means no upper bound: (1, Integer.MAX_VALUE) reads "at
			// least 1 argument".
			if (max == Integer.MAX_VALUE) {
				return "at least " + min + (min == 1 ? " argument" : " arguments");
			}
			return min + " to " + max + " arguments";
		}
	}

	private FunctionDefinition definition;

	/**
	 * The argument expressions, as given; null when the function was built without a list.
	 */
	private List arguments;

	/**
	 * @param definition the definition that creates this function and gives its name
	 * @param arguments the argument expressions (Evaluable), or null for none
	 */
	public NamedFunction(FunctionDefinition definition, List arguments) {
		this.definition = definition;
		this.arguments = arguments;
	}

	/**
	 * Returns the name the function is registered under.
	 */
	public String getName() {
		return definition.getName();
	}

	/**
	 * Returns the number of arguments; 0 when there is no argument list.
	 */
	public int getArgumentCount() {
		return arguments == null ? 0 : arguments.size();
	}

	/**
	 * Returns the expression of the argument at the given index.
	 */
	public Evaluable getArgument(int index) {
		// Unlike getFunctionArgument there is no range check: a null list or an index out of range
		// throws.
		return (Evaluable) arguments.get(index);
	}

	/**
	 * Returns the argument at the given index when it is itself a function, else null.
	 */
	public NamedFunction getFunctionArgument(int index) {
		if (index < 0 || index >= getArgumentCount()) {
			return null;
		}
		Object argument = arguments.get(index);
		return (argument instanceof NamedFunction) ? (NamedFunction) argument : null;
	}

	/**
	 * Evaluates the argument at the given index and returns its value.
	 */
	public Object evaluateArgument(int index) throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid,
			FunctionErrorException, MissingElementContextException, ParseException {
		return getArgument(index).evaluate();
	}

	/**
	 * Evaluates every argument, in order, and returns their values; null when the function has no
	 * argument list. A failing evaluation passes its exception on unchanged, as evaluate() would.
	 */
	public List getArguments() {
		if (arguments == null) {
			return null;
		}
		// Arguments are evaluated in order; the first failure ends the loop and no partial list is
		// returned.
		List values = new ArrayList(arguments.size());
		try {
			for (int i = 0; i < arguments.size(); i++) {
				values.add(evaluateArgument(i));
			}
		} catch (Throwable t) {
			// Checked exceptions from evaluateArgument leave here unwrapped though this method
			// declares none, so callers must be ready for them. rethrow never returns; the throw
			// only tells the compiler the method ends here.
			throw NamedFunction.<RuntimeException>rethrow(t);
		}
		return values;
	}

	/**
	 * Checks that the number of arguments lies between min and max, inclusive.
	 */
	protected void checkArgumentCount(int min, int max) throws InvalidNumberOfArguments {
		int count = getArgumentCount();
		if (count < min || count > max) {
			throw new InvalidNumberOfArguments(getName(), count, min, max);
		}
	}

	/**
	 * Returns this function rebuilt from rebuilt arguments, through its definition (which checks the
	 * argument count again).
	 */
	public Evaluable rebuild() throws InvalidNumberOfArguments {
		List rebuilt = null;
		if (arguments != null) {
			rebuilt = new ArrayList(arguments.size());
			for (int i = 0; i < arguments.size(); i++) {
				// Each argument is resolved into a new list, so the current argument list is left
				// unchanged.
				rebuilt.add(FunctionResolver.resolve((Evaluable) arguments.get(i)));
			}
		}
		// A null argument list stays null for the definition.
		return definition.create(rebuilt);
	}

	/**
	 * Puts the given expression in place of the placeholder argument ({@link NullFunction#INSTANCE})
	 * of this function or of a function among its arguments: the receiver of a chained call
	 * {@code a(x).b(y)} becomes the first argument of b.
	 */
	public void fillPlaceholder(Evaluable value) {
		// When no placeholder is found the value is dropped without notice.
		replacePlaceholder(value);
	}

	/**
	 * Depth first in argument order: only the first placeholder found, at any depth, is replaced.
	 * The list given to the constructor is changed in place, so it must be modifiable.
	 */
	private boolean replacePlaceholder(Evaluable value) {
		if (arguments == null) {
			return false;
		}
		for (int i = 0; i < arguments.size(); i++) {
			Object argument = arguments.get(i);
			if (argument == NullFunction.INSTANCE) {
				arguments.set(i, value);
				return true;
			}
			if (argument instanceof NamedFunction && ((NamedFunction) argument).replacePlaceholder(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Folds {@code this = other} (asked by EqualsFunction) into a constant when both are constants;
	 * null when it cannot be folded.
	 */
	public Evaluable foldEquals(NamedFunction other) {
		return fold(new EqualsFunction(this, other), other);
	}

	/**
	 * Folds {@code this != other} (asked by NotEqualsFunction) into a constant when both are
	 * constants; null when it cannot be folded.
	 */
	public Evaluable foldNotEquals(NamedFunction other) {
		return fold(new NotEqualsFunction(this, other), other);
	}

	/**
	 * Folds {@code this > other} (asked by GreaterThanFunction) into a constant when both are
	 * constants; null when it cannot be folded.
	 */
	public Evaluable foldGreaterThan(NamedFunction other) {
		return fold(new GreaterThanFunction(this, other), other);
	}

	/**
	 * Folds {@code this < other} (asked by LessThanFunction, and reversed by GreaterThanFunction)
	 * into a constant when both are constants; null when it cannot be folded.
	 */
	public Evaluable foldLessThan(NamedFunction other) {
		return fold(new LessThanFunction(this, other), other);
	}

	/**
	 * Folds {@code this >= other} (asked by GreaterThanOrEqualFunction) into a constant when both
	 * are constants; null when it cannot be folded.
	 */
	public Evaluable foldGreaterThanOrEqual(NamedFunction other) {
		return fold(new GreaterThanOrEqualFunction(this, other), other);
	}

	/**
	 * Folds {@code this <= other} (asked by LessThanOrEqualFunction) into a constant when both are
	 * constants; null when it cannot be folded.
	 */
	public Evaluable foldLessThanOrEqual(NamedFunction other) {
		return fold(new LessThanOrEqualFunction(this, other), other);
	}

	/**
	 * Returns a constant holding the truth value of this function when it is a constant; null
	 * when it cannot be simplified.
	 */
	public NamedFunction simplify() {
		if (!isConstant()) {
			return null;
		}
		try {
			// The value is reduced to its truthiness, so a constant 0 or "x" becomes a Boolean
			// constant.
			return new IdentityFunction(Boolean.valueOf(Truthiness.isTruthy(evaluate())));
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * A constant is a literal of the expression: it has no arguments and evaluates to its value.
	 */
	private boolean isConstant() {
		// Only literals count; any other function, even without arguments, is never folded.
		return getArgumentCount() == 0 && (this instanceof IdentityFunction || this instanceof NullFunction);
	}

	/**
	 * Evaluates the comparison now when both operands are constants.
	 */
	private Evaluable fold(NamedFunction comparison, NamedFunction other) {
		// Both sides must be literals; a null other is never folded.
		if (!isConstant() || other == null || !other.isConstant()) {
			return null;
		}
		try {
			return new IdentityFunction(comparison.evaluate());
		} catch (Throwable t) {
			return null;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getName());
		sb.append('(');
		for (int i = 0; i < getArgumentCount(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			// Arguments are joined by commas without spaces, e.g. "max(x,y)"; a null argument
			// prints as "null".
			sb.append(String.valueOf(arguments.get(i)));
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Rethrows the given throwable unchanged, without declaring checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the compiler asks for no throws
		// clause; the cast is erased, and the original throwable is thrown as is.
		throw (T) thrown;
	}
}
