/*
 * Subtracts the second argument from the first for numbers and dates, and chooses the result type
 * from the operand types. Integer and Long pairs stay in long or int arithmetic, BigDecimal
 * operands keep decimal precision, and dates count as milliseconds since the epoch. Other numeric
 * mixes fall back to double, and unsupported non-null combinations give null.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class SubtractFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new SubtractFactory();

    public SubtractFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(2, 2);
    }

    /**
     * Builds a two-operand instance directly from two expressions. Unlike the list constructor, it
     * runs no argument count check.
     */
    public SubtractFunction(final Evaluable evaluable1, final Evaluable evaluable2) {
        super(FACTORY, CollectionUtils.asList(new Evaluable[] { evaluable1, evaluable2 }));
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object evaluable1 = evaluateArgument(0);
        final Object evaluable2 = evaluateArgument(1);
        // A null operand does not make the result null; the other operand is returned as it is. So
        // null minus 5 gives 5, not -5.
        if (evaluable1 == null) {
            return evaluable2;
        }
        if (evaluable2 == null) {
            return evaluable1;
        }
        if (evaluable1 instanceof Number) {
            final Number num1 = (Number) evaluable1;
            if (evaluable2 instanceof Number) {
                final Number num2 = (Number) evaluable2;
                // Try to keep precision for long and big decimal
                if (num1 instanceof Long) {
                    if (num2 instanceof Long) {
                        // Long minus Long or Integer stays in long arithmetic, so large values are
                        // not rounded through double.
                        return num1.longValue() - num2.longValue();
                    } else if (num2 instanceof Integer) {
                        return num1.longValue() - num2.intValue();
                    }
                }
                if (num1 instanceof Integer) {
                    if (num2 instanceof Integer) {
                        // Integer minus Integer is done in int arithmetic and boxed as an Integer,
                        // while Integer minus Long widens to long.
                        return num1.intValue() - num2.intValue();
                    } else if (num2 instanceof Long) {
                        return num1.longValue() - num2.longValue();
                    }
                }
                // When the left operand is a BigDecimal, the right operand is converted with
                // BigDecimal.valueOf and subtracted. Other right-hand types, such as Short, match
                // no branch here and end in double arithmetic.
                if (num1 instanceof BigDecimal) {
                    if (num2 instanceof BigDecimal) {
                        return ((BigDecimal) num1).subtract(((BigDecimal) num2));
                    } else if (num2 instanceof Double) {
                        return ((BigDecimal) num1).subtract(BigDecimal.valueOf(((Double) num2).doubleValue()));
                    } else if (num2 instanceof Float) {
                        // BigDecimal.valueOf has no float overload, so a Float is widened to
                        // double first; 0.1f therefore enters as 0.10000000149011612.
                        return ((BigDecimal) num1).subtract(BigDecimal.valueOf(((Float) num2).floatValue()));
                    } else if (num2 instanceof Long) {
                        return ((BigDecimal) num1).subtract(BigDecimal.valueOf(((Long) num2).longValue()));
                    } else if (num2 instanceof Integer) {
                        return ((BigDecimal) num1).subtract(BigDecimal.valueOf(((Integer) num2).intValue()));
                    }
                } else if (num2 instanceof BigDecimal) {
                    if (num1 instanceof Double) {
                        // A BigDecimal on the right is computed as -num2 + num1, which equals num1
                        // - num2. For example, 5L minus a BigDecimal 1.5 gives 3.5.
                        return ((BigDecimal) num2).negate().add(BigDecimal.valueOf(((Double) num1).doubleValue()));
                    } else if (num1 instanceof Float) {
                        return ((BigDecimal) num2).negate().add(BigDecimal.valueOf(((Float) num1).floatValue()));
                    } else if (num1 instanceof Long) {
                        return ((BigDecimal) num2).negate().add(BigDecimal.valueOf(((Long) num1).longValue()));
                    } else if (num1 instanceof Integer) {
                        return ((BigDecimal) num2).negate().add(BigDecimal.valueOf(((Integer) num1).intValue()));
                    }
                }
                // Every remaining numeric pair, such as Integer with Double or Short with Long, is
                // subtracted as doubles, so 5 minus 1.5 gives 3.5.
                return num1.doubleValue() - num2.doubleValue();
            } else if (evaluable2 instanceof Date) {
                final Date date2 = (Date) evaluable2;
                if (num1 instanceof Long) {
                    // A Number minus a Date subtracts the date's millisecond time. An Integer
                    // widens to long, so 5 minus new Date(3) gives 2L.
                    return num1.longValue() - date2.getTime();
                } else if (num1 instanceof Integer) {
                    return num1.intValue() - date2.getTime();
                } else {
                    return num1.doubleValue() - date2.getTime();
                }
            }
        } else if (evaluable1 instanceof Date) {
            final Date date1 = (Date) evaluable1;
            if (evaluable2 instanceof Date) {
                final Date date2 = (Date) evaluable2;
                // Date minus Date gives the gap in milliseconds as a long; for example, 1000 minus
                // 400 gives 600.
                return date1.getTime() - date2.getTime();
            } else if (evaluable2 instanceof Number) {
                final Number num2 = (Number) evaluable2;
                if (num2 instanceof Long) {
                    return date1.getTime() - num2.longValue();
                } else if (num2 instanceof Integer) {
                    return date1.getTime() - num2.intValue();
                } else {
                    // Date minus a Long or an Integer stays in long arithmetic, while other
                    // numbers give a double, with the date treated as its millisecond count.
                    return date1.getTime() - num2.doubleValue();
                }
            }
        }
        // Reached when the operand types match none of the cases above, including a Number paired
        // with something that is neither a Number nor a Date.
        return null;
    }

}
