/*
 * An optionally named range with a lower and an upper bound, each inclusive, exclusive or
 * unspecified, read from and written as "range:" text. The name may carry leading or trailing '*'
 * wildcards, which matches uses when another range's name is tested against this one. isSameAs and
 * equals check only the bounds this range specifies, so a range with unspecified bounds works as a
 * pattern for other ranges. parse builds instances from forms such as "range:n:[1,5)" and uses a
 * ComparableParser for the bound values.
 */
package app.asset;

public class Range2 {
    private String name;

    private Comparable lower;

    /**
     * The public constructor sets only modes 1 and 2; mode 3 comes only from parse, for a bound
     * that is absent.
     */
    private int lowerMode; // 1 Inclusive, 2 Exclusive, 3 Unspecified

    private Comparable upper;

    private int upperMode; // 1 Inclusive, 2 Exclusive, 3 Unspecified

    public Range2(String name, Comparable lower, boolean lowerInc, Comparable upper,
            boolean upperInc) {
        // Maps true to mode 1 and false to mode 2.
        this(name, lower, lowerInc ? 1 : 2, upper, upperInc ? 1 : 2);
    }

    private Range2(String name, Comparable lower, int lowerMode, Comparable upper, int upperMode) {
        this.name = name;
        this.lower = lower;
        this.lowerMode = lowerMode;
        this.upper = upper;
        this.upperMode = upperMode;
    }

    public Comparable getLower() {
        return this.lower;
    }

    public boolean isLowerInclusive() {
        return this.lowerMode == 1;
    }

    public Comparable getUpper() {
        return this.upper;
    }

    public boolean isUpperInclusive() {
        return this.upperMode == 1;
    }

    /**
     * Delegates to isSameAs, so the result can depend on which side holds wildcards or unspecified
     * bounds.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof Range2) {
            return this.isSameAs((Range2) other);
        } else {
            return false;
        }
    }

    /**
     * Exact equality is tried first, including both names being null; after that only '*' patterns
     * on this range's name can match. "*" and "**" match anything, "*x*" tests contains, "*z"
     * tests endsWith and "x*" tests startsWith. For example, "*tem*" matches "item1", and "a*"
     * matches "abc" but not "cab".
     */
    public boolean matches(String name) {
        if (ValueUtil.equal(this.name, name)) {
            return true;
        } else if(this.name==null) {
            return false;
        } else if(name==null)  {
            return false;
        } else if (this.name.equals("*")) {
            return true;
        } else if (this.name.startsWith("*")) {
            if (this.name.endsWith("*")) {
                // e.g. "*x*"
                if (this.name.length() == 2) {
                    return true; // "**"
                } else {
                    return name.contains(this.name.substring(1, this.name.length() - 1));
                }
            } else {
                // e.g. "*z"
                return name.endsWith(this.name.substring(1));
            }
        } else if (this.name.endsWith("*")) {
            // e.g. "x*"
            return name.startsWith(this.name.substring(0, this.name.length() - 1));
        } else {
            return false;
        }
    }

    /**
     * The other range's name must fit this name's pattern. Each bound this range specifies must
     * have the same mode and an equal value, while a bound in mode 3 accepts anything.
     */
    public boolean isSameAs(Range2 other) {
        if (!this.matches(other.name))
            return false;

        if (this.lowerMode != 3) {
            if (this.lowerMode != other.lowerMode)
                return false;
            else if (!ValueUtil.equal(this.lower, other.lower))
                return false;
        }

        if (this.upperMode != 3) {
            if (this.upperMode != other.upperMode)
                return false;
            else if (!ValueUtil.equal(this.upper, other.upper))
                return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Writes "range:", then "name:" when a name is set, then the lower bracket and value, then
        // a comma, the upper value and its bracket. A null bound drops its bracket too, so an
        // exclusive upper 5 alone gives "range:,5)".
        StringBuffer sb = new StringBuffer();
        sb.append("range:");

        if (this.name != null) {
            sb.append(this.name);
            sb.append(":");
        }

        if (this.lower != null) {
            if (this.lowerMode == 1) {
                sb.append('[');
            } else {
                sb.append('(');
            }
            sb.append(this.lower.toString()); // TODO: May need a command to return a string rep
        }

        if (this.upper != null) {
            sb.append(",");
            sb.append(this.upper.toString()); // TODO: May need a command to return a string rep
            if (this.upperMode == 1) {
                sb.append(']');
            } else {
                sb.append(')');
            }
        }

        return sb.toString();
    }

    public static boolean isRangeSpec(String s) {
        // A null argument throws NullPointerException.
        if (s.startsWith("range:")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for text that does not start with "range:". Any other failure, including one
     * from the parser, is rethrown unchanged.
     */
    public static Range2 parse(String range, ComparableParser parser) {
        try {
            if (!isRangeSpec(range)) {
                return null;
            }
            // A bare "range:" gives an unnamed range whose two bounds are null and exclusive, not
            // unspecified. Its isSameAs therefore requires the other range to have null exclusive
            // bounds as well.
            if (range.length() == "range:".length()) {
                return new Range2(null, null, false, null, false);
            } else {
                String name = null;
                int gap;
                int start;
                // A ':' after the prefix ends a name; without one, the bounds begin at the first
                // '[', or else at the first '('.
                gap = range.indexOf(':', "range:".length());
                if (gap == -1) {
                    gap = range.indexOf('[', "range:".length());
                    if (gap == -1) {
                        gap = range.indexOf('(', "range:".length());
                        if (gap == -1) {
                            /*
                             * We just get a name. It all looks like a name and
                             * needs to be treated as such.
                             */

                            String blob = range.substring("range:".length());
                            // Text with no ':' and no bracket is taken as a name alone, with both
                            // bounds unspecified; for example "range:size" gives the name "size".
                            return new Range2(blob, null, 3, null, 3);
                        }
                    }
                } else {
                    // For example, "range:n:[1,5)" gives the name "n", and parsing continues after
                    // the '['.
                    name = range.substring("range:".length(), gap);
                    // find the open tag...
                    start = gap + 1;
                    gap = range.indexOf('[', start);
                    if (gap == -1) {
                        gap = range.indexOf('(', start);
                        if (gap == -1) {
                            // A name must be followed by an opening bracket.
                            throw new Exception(
                                    "Range syntax error. Expected one of 'range:<name>', 'range:(min,max]' or 'range:<name>:(min,max]'. Found: "
                                            + range);
                        }
                    }
                }

                // So we have a name an open either a '[' or '('
                char open = range.charAt(gap);
                // An opening '(' makes the lower bound exclusive.
                boolean lInc = false;
                if (open == '[') {
                    lInc = true;
                }

                start = gap + 1;
                gap = range.indexOf(',', start);
                // With no comma, everything after the opening bracket goes to the parser as the
                // lower value and the upper bound is unspecified; for example "range:[3" gives 3
                // inclusive.
                if (gap == -1) {
                    // Upper not specified...
                    String lVal = range.substring(start);

                    return new Range2(name, parser.parseComparable(lVal), lInc ? 1 : 2,
                            null, 3);

                } else {

                    String lVal = range.substring(start, gap);

                    start = gap + 1;
                    // ')' is searched for before ']'. For example, "range:[1,5)" gives 1 inclusive
                    // and 5 exclusive, while "range:(1,5]" falls back to ']' and gives 1 exclusive
                    // and 5 inclusive.
                    gap = range.indexOf(')', start);
                    if (gap == -1) {
                        gap = range.indexOf(']', start);
                    }
                    if (gap == -1) {
                        throw new Exception(
                                "Range syntax error. Expected one of 'range:<name>', 'range:(min,max]' or 'range:<name>:(min,max]'. Found: "
                                        + range);
                    }
                    String uVal = range.substring(start, gap);
                    char close = range.charAt(gap);
                    boolean uInc = false;
                    if (close == ']') {
                        uInc = true;
                    }
                    // Both values are parsed only once the syntax is known to be complete; text
                    // after the closing bracket is ignored.
                    return new Range2(name, parser.parseComparable(lVal), lInc,
                            parser.parseComparable(uVal), uInc);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
