package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates one or more functions and returns the last evaluation result.
 * 
 * @see Evaluable
 */
public class SequenceFunction implements Evaluable {

  /**
   * Kept in insertion order; only the last entry's result is returned.
   */
  private List arguments = new ArrayList(); // Evaluable instances

  public SequenceFunction() {
  }

  public void add(Evaluable ce) { 
    arguments.add(ce);
  }
  
    /**
     * Add expression to start of sequence
     * @param ce expression to add
     */
  public void addFirst(Evaluable ce) { 
    arguments.add(0, ce);
  }
  
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    // An empty sequence evaluates to null.
    if(CollectionUtils.isNullOrEmpty(arguments)) {
      return null;
    }

    // Earlier entries are evaluated only for their side effects, in order; their results are
    // discarded.
    for(int i = 0; i < arguments.size() - 1; i++) {
      Evaluable ce = (Evaluable) arguments.get(i);
      ce.evaluate();
    }
    Evaluable ce = (Evaluable) arguments.get(arguments.size() - 1);
    return ce.evaluate();
  }

}
