/*
 * Returns either a fixed constant or the value of its single argument. The list constructor
 * requires exactly one argument and leaves the constant null, so evaluation falls through to
 * argument 0. The Object constructor stores a constant, which evaluate returns directly and which
 * rebuild preserves by returning the same instance.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.List;

/**
 * I just evaluate whatever is passed into me.
 * 
 */
public class IdentityFunction extends NamedFunction {

  public static final FunctionDefinition FACTORY = new IdentityFunctionFactory();

  /**
   * Fixed result; when it is non-null, it takes precedence over argument 0 in both evaluate and
   * rebuild.
   */
  private Object constant;

  public IdentityFunction(List args) throws InvalidNumberOfArguments {
    super(FACTORY, args);

    checkArgumentCount(1, 1);
  }

  public IdentityFunction(Object constant) {
    super(FACTORY, null);
    this.constant = constant;
  }

  @Override
  public Evaluable rebuild() throws InvalidNumberOfArguments {
    if (constant != null) {
      return this;
    }
    return super.rebuild();
  }

  @Override
  public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException,
      MissingElementContextException, ParseException {
    if (constant == null) {
      return evaluateArgument(0);
    }
    return constant;
  }

  @Override
  public String toString() {
    // With no arguments, the constant's own text is printed, or the word null if there is no
    // constant.
    if (getArgumentCount() == 0) {
      if (constant == null) {
        return "null";
      } else {
        return constant.toString();
      }
    } else {
      return super.toString();
    }
  }
}
