package app.asset;

import arc.function.NamedFunction;

/**
 * Evaluates expressions, returning null instead of letting exceptions break the calling program.
 */
public class SafeFunctionAdapter implements Transformer2 {

    final NamedFunction function;
    
    public SafeFunctionAdapter(NamedFunction arcNamedFunction) {
        this.function = arcNamedFunction;
    }
    
    /**
     * Any Throwable, including an Error, is turned into null, so a null result cannot be told
     * apart from a failure.
     */
    public Object evaluateSafely(Evaluable ce) {
        try {
            return ce.evaluate();
        }
        catch(Throwable t) {
            // Swallow
            return null;

        }
    }
    
    @Override
    public Object transform(Object obj) {
        // A non-Evaluable input throws a ClassCastException here, outside the try block, so it is
        // not swallowed.
        return evaluateSafely((Evaluable) obj);
    }

}
