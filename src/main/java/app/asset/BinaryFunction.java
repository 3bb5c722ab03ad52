package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Abstract function of two operands. When both operands are functions,
 * subclasses may fold them into a single expression through the combine method.
 */
public abstract class BinaryFunction extends NamedFunction {

  /**
   * @param type the definition for this function
   * @param args the operands
   */
  public BinaryFunction(final FunctionDefinition type, final List args) {
	super(type, args);
  }

  /**
   * Rebuild this function in case the new operands can be folded.
   * {@inheritDoc}
   */
  @Override
  public final Evaluable rebuild() throws InvalidNumberOfArguments {
	// The superclass rebuild runs first so folding sees the rebuilt operands, not the ones this
	// function was built with.
	final Evaluable parent = super.rebuild();

	if (parent instanceof NamedFunction) {
	  final NamedFunction f = (NamedFunction) parent;
	  final NamedFunction a1 = f.getFunctionArgument(0);
	  final NamedFunction a2 = f.getFunctionArgument(1);

	  // Folding is tried only when both operands are functions; a literal on either side leaves
	  // the rebuilt function unchanged.
	  if ((a1 != null) && (a2 != null)) {
		final Evaluable result = combine(a1, a2);
		// A null from combine means the operands cannot be folded, so the rebuilt function stands.
		if (result == null)
		  return parent;
		else
		  return result;
	  } else
		return parent;
	} else
	  return parent;
  }

  /**
   * Attempts to fold the two function operands into one expression.
   * @param a1 left operand
   * @param a2 right operand
   * @return the folded {@link Evaluable}, or null if they cannot be folded.
   */
  protected abstract Evaluable combine(NamedFunction a1, NamedFunction a2);
}
