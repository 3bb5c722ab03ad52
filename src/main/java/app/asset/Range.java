/*
 * Holds a named interval whose lower and upper bounds are each inclusive, exclusive or unknown.
 * parse reads strings such as "range:age:[18,65)" and uses the supplied ValueParser to turn each
 * bound into a Comparable, and toString writes a similar form back. Names may carry '*' wildcards,
 * which matchesName resolves. sameBounds combines the name match with the bound checks, and equals
 * and compareRanges both rely on it.
 */
package app.asset;

import arc.utils.TypeCast;
import lombok.SneakyThrows;

/**
 * Represents an optionally named range of values.
 * May be bounded, half bounded or unbounded at either end of the range.
 */
public class Range implements Comparable {

	private String name;
	private Comparable lower;
	private int lowerKind;
	private Comparable upper;
	private int upperKind;

	public Range(String _name, Comparable _lower, boolean lowerInclusive, Comparable _upper, boolean upperInclusive) {
		this(_name, _lower, (lowerInclusive ? INCLUSIVE : EXCLUSIVE), _upper, (upperInclusive ? INCLUSIVE : EXCLUSIVE));
	}

	private Range(String _name, Comparable _lower, int lowerInclusive, Comparable _upper, int upperInclusive) {
		this.name = _name;
		this.lower = _lower;
		this.lowerKind = lowerInclusive;
		this.upper = _upper;
		this.upperKind = upperInclusive;
	}

	public Comparable getLower() {
		return lower;
	}

	public boolean isLowerInclusive() {
		return lowerKind == INCLUSIVE;
	}

	public Comparable getUpper() {
		return upper;
	}

	public boolean isUpperInclusive() {
		return upperKind == INCLUSIVE;
	}

	public boolean equals(Object o) {
		if (o instanceof Range) {
			return sameBounds((Range)o);
		}
		else return false;
	}

	/**
	 * The pattern is taken from this range's name only, after an exact match has been tried.
	 * Examples: "*" matches any non-null name, "ab*" matches "abc", "*ab" matches "cab", "*ab*"
	 * matches "xaby", and "**" matches anything non-null.
	 */
	public boolean matchesName(String rangeName) {
		if (ValueUtil.equal(name, rangeName)) return true;
		if (name == null) return false;
		if (rangeName == null) return false;
		if (name.equals("*")) return true;
		
		if (name.startsWith("*")) {
			if (name.endsWith("*")) {
				if (name.length() == 2) return true;
				return rangeName.contains(name.substring(1, name.length() - 1));
			}
			else return rangeName.endsWith(name.substring(1));
		}
		else if (name.endsWith("*")) return rangeName.startsWith(name.substring(0, name.length() - 1));
		else return false;
	}
	
	public boolean sameBounds(Range other) {
		if (!matchesName(other.name)) return false;
		// A side whose kind is UNKNOWN is skipped, so a name-only range parsed from "range:age"
		// equals any range named "age", whatever its bounds.
		if (lowerKind != UNKNOWN) {
			if (lowerKind != other.lowerKind) return false;
			if (!ValueUtil.equal(lower, other.lower)) return false;
		}
		if (upperKind != UNKNOWN) {
			if (upperKind != other.upperKind) return false;
			if (!ValueUtil.equal(upper, other.upper)) return false;
		}
		return true;
	}

	public String toString() {
		StringBuffer rng = new StringBuffer();
		rng.append("range:");
		if (name != null) {
			rng.append(name);
			rng.append(":");
		}

		// Example: Range("r", 1, true, 5, false) prints as "range:r:[1,5)".
		if (lower != null) {
			if (lowerKind == INCLUSIVE) rng.append('[');
			else rng.append('(');
			rng.append(lower.toString());
		}
		if (upper != null) {
			rng.append(",");
			rng.append(upper.toString());
			if (upperKind == INCLUSIVE) rng.append(']');
			else rng.append(')');
		}
		return rng.toString();
	}
	
	public static boolean isRangeSpec(String p) {
		if (p.startsWith("range:")) return true;
		return false;
	}
	
	@SneakyThrows
	public static Range parse(String p, ValueParser type) {
		if (!isRangeSpec(p)) return null;

		// "range:" on its own yields an unnamed range with null bounds marked exclusive.
		if (p.length() == "range:".length()) 
			return new Range(null, null, false, null, false);
		
		String rname = null;
		Comparable rlower;
		int rlowerKind;
		Comparable rupper;
		int rupperKind;

		int namePos = p.indexOf(':', "range:".length());
		int lowerPos;

		// Without a second ':', a name is taken only when no '[' or '(' follows. "range:[1,5]" is
		// therefore unnamed, while "range:age" becomes a name-only range with UNKNOWN bounds.
		if (namePos == -1) {
			lowerPos = p.indexOf('[', "range:".length());
			if (lowerPos == -1) {
				lowerPos = p.indexOf('(', "range:".length());
				if (lowerPos == -1) {
					// no range lower or upper bounds, just name specified
					String m = p.substring("range:".length());
					return new Range(m, null, UNKNOWN, null, UNKNOWN);
				}
			}
		}
		else {
			rname = p.substring("range:".length(), namePos);
			lowerPos = p.indexOf('[', namePos + 1);
			if (lowerPos == -1) {
				lowerPos = p.indexOf('(', namePos + 1);
				if (lowerPos == -1) throw new Exception("Range syntax error. Expected one of 'range:<name>', 'range:(min,max]' or 'range:<name>:(min,max]'. Found: " + p);
			}
		} 

		char leftBound = p.charAt(lowerPos);
		if (leftBound == '[') rlowerKind = INCLUSIVE;
		else rlowerKind = EXCLUSIVE;
		
		// p[lowerPos] is 'leftBound', p.charAt(lowerPos + 1)  is first character of lower value

		int commaPos = p.indexOf(',', lowerPos + 1);
		// With no comma, everything after the bracket is parsed as the lower bound and the upper
		// side stays UNKNOWN, so "range:(3" gives an exclusive lower bound of 3.
		if (commaPos == -1) {
			String clower = p.substring(lowerPos + 1);
			rlower = type.parseValue(clower);

			return new Range(rname, rlower, rlowerKind, null, UNKNOWN);
		}
		else {
			String clower = p.substring(lowerPos + 1, commaPos);
			String cupper;

			// ')' is searched for before ']', and the closing character found decides the upper
			// kind. For "range:age:[18,65)" the name is "age", '[' makes the lower bound
			// inclusive, clower is "18", cupper is "65", and ')' makes the upper bound exclusive.
			int upperPos = p.indexOf(')', commaPos + 1);
			if (upperPos == -1) upperPos = p.indexOf(']', commaPos + 1);
			if (upperPos == -1) throw new Exception("Range syntax error. Expected one of 'range:<name>', 'range:(min,max]' or 'range:<name>:(min,max]'. Found: " + p);

			cupper = p.substring(commaPos + 1, upperPos);

			char rightBound = p.charAt(upperPos);
			if (rightBound == ']') rupperKind = INCLUSIVE;
			else rupperKind = EXCLUSIVE;
			
			// Both bounds are parsed only after the syntax checks, so a malformed string fails
			// before type.parseValue is called.
			rlower = type.parseValue(clower);
			rupper = type.parseValue(cupper);
			
			return new Range (rname, rlower, rlowerKind, rupper, rupperKind);
		}
	}

    private static final int INCLUSIVE = 1;
    private static final int EXCLUSIVE = 2;
	private static final int UNKNOWN = 3;   // applies to lowerKind/upperKind only if lower or upper == null
	
	public static int compareToValue(Comparable value, Object other) {
		Comparable vb = (Comparable)TypeCast.convert(other, value);
		// The comparison is made against the converted value vb.
		return value.compareTo(vb);
	}

	/**
	 * Returns 0 for same bounds, and otherwise -1 or 1 from the checks below, or Integer.MIN_VALUE
	 * when both overlap flags are set. [1,5] against [3,8] gives -1 because 1 < 3, [6,8] against
	 * [1,5] gives 1 because 6 > 5, and [2,4] against [1,5] sets both flags. An equal bound returns
	 * at once only when this side is exclusive.
	 */
	public int compareRanges(Range r) {
		// equal ranges
		if (sameBounds(r)) return 0;

		boolean uOverlap = false;
		boolean lOverlap = false;

		if (lower != null) {
			if (r.lower != null) {
				int c = compareToValue(lower, r.lower);
				if (c == 0) {
					if (lowerKind == EXCLUSIVE) return -1;
				}
				else if (c < 0) return -1;     // first range starts before second range's lower bound
				lOverlap = true;
			}
			if (r.upper != null) {
				int c = compareToValue(lower, r.upper);
				if (c == 0) {
					if (lowerKind == EXCLUSIVE) return -1;
				}
				else if (c > 0) return 1;     // first range starts after second range's upper bound
			}
		}

		if (upper != null) {
			if (r.lower != null) {
				int c = compareToValue(r.lower, upper); 
				if (c == 0) {
					if (upperKind == EXCLUSIVE) return 1;
				}
				else if (c > 0) return -1;     // first range ends before second range's lower bound
				uOverlap = true;
			}
			if (r.upper != null) {
				int c = compareToValue(r.upper, upper); 
				if (c == 0) {
					if (upperKind == EXCLUSIVE) return 1;
				}
				else if (c < 0) return -1;
			}			
		}

		if (uOverlap && lOverlap) {
			return Integer.MIN_VALUE;  // complex  - overlap in both directions !
		}
		else return -1;
	}

	public int compareToOther(Comparable b) {
		return -1;
	}

	/**
	 * A null or non-Comparable argument gives Integer.MIN_VALUE, and any Comparable that is not a
	 * Range goes to compareToOther, which always returns -1.
	 */
	public int compareTo(Object p) {
		if (p instanceof Range) {
			return compareRanges((Range)p);
		}
		else if (p instanceof Comparable) {
			return compareToOther((Comparable)p);
		}
		else return Integer.MIN_VALUE;
	}

}
