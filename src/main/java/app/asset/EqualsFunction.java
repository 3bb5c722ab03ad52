package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * Implements an equality test between two object.
 * equals(a: Object, b: Object): boolean
 */
public class EqualsFunction extends BinaryFunction {
  public final static FunctionDefinition FACTORY = new EqualsFunctionFactory();

  /**
   * @param args argument list
   * @throws InvalidNumberOfArguments on error
   */
  public EqualsFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(2, 2);
  }

  /**
   * Test if the two functions are equivalent.
   * @param f1 object 1
   * @param f2	object 2
   */
  public EqualsFunction(final Evaluable f1, final Evaluable f2) {
	// This constructor skips the argument count check; the array always holds exactly two
	// operands.
	super(FACTORY, CollectionUtils.asList(new Evaluable[]{f1, f2}));
  }

  /**
   * Combine.
   * {@inheritDoc}
   */
  @Override
  protected Evaluable combine(final NamedFunction a1, final NamedFunction a2) {
	/* Try one way */
	final Evaluable left = a1.foldEquals(a2);
	// Folding is tried in both directions because foldEquals need not be symmetric.
	if (left != null)
	  return left;

	/* now try the other */
	final Evaluable right = a2.foldEquals(a1);
	if (right != null)
	  return right;
	else
	  return null;
  }

  /**
   * equals(a, b) => evaluate a vs b
   */
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
	// Each operand is evaluated once, in order, before the comparison.
	return valuesEqual(evaluateArgument(0), evaluateArgument(1));
  }

  /**
   * Compares as numbers first, then as objects, then by the fallback comparison.
   */
  public static boolean valuesEqual(final Object v1, final Object v2) {
	// Two nulls count as equal; one null against a value is always unequal.
	if (v1 == null) {
	  if (v2 == null)
		return true;
	  else
		return false;
	} else if (v2 == null)
	  return false;
	else {
	  int result = NumberComparator.compare(v1, v2);

	  // Integer.MIN_VALUE marks a pair the comparator cannot compare, so the next comparator in
	  // turn gets a chance.
	  if (result == Integer.MIN_VALUE) {
		result = ValueComparator.compare(v1, v2);
		if (result == Integer.MIN_VALUE)
			result = ValueComparator.compareFallback(v1, v2);
		// If no comparator can order the pair, the values are unequal rather than an error.
		if (result == Integer.MIN_VALUE)
			return false;
	  }

	  if (result == 0)
		return true;
	  else
		return false;
	}
  }
}
