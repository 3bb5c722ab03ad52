/*
 * Yields the current clock time as a DateTimeValue on each evaluation, so repeated evaluations of
 * one instance can give different results.
 */
package app.asset;

import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

/**
 * Produces a date type based on the current time.
 */
public class NowFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new NowFunctionFactory();

    public NowFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        checkArgumentCount(0, 0);
    }

    /**
     * Builds an instance with a null argument list and skips the argument count check.
     */
    public NowFunction() {
        super(FACTORY, null);
    }

    @Override
    public Object evaluate() {
        long now = Clock.currentTimeMillis();
        return new DateTimeValue(now);
    }


}
