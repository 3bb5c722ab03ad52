package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;

import java.text.ParseException;

/**
 * Type of objects that support evaluation, e.g. a conditional if statement in an expression that is evaluated against
 * the current document context.
 */
public interface Evaluable {
  /**
   * Every function in this package is evaluated through this call; the checked exceptions pass
   * straight through.
   */
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException;
}
