/*
 * Treats a value as a string of elements split by separator and delegates the work for each
 * element to elementType. isValid checks every element with elementType.isValid, and coerce
 * collects elementType.coerce results into a Vector. A List passed to coerce is returned
 * unchanged.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;

import java.text.ParseException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Passed as a value for a property to specify that the property holds information that has
 * a list type value.
 *
 */
public class ListType extends ValueType {
	
	private String separator;
	private DataType elementType;

	@Override
	public boolean matchesType(DataType other) {
    	if (!super.matchesType(other)) return false;
    	ListType that = (ListType)other;
    	if (!this.separator.equals(that.separator)) return false;
    	// Element types are compared recursively through their own matchesType.
    	if (!this.elementType.matchesType(that.elementType)) return false;
    	return true;
	}

	@Override
	public String format(Object p) {
		return p.toString();
	}
	
	@Override
	public int getKind() {
		return 11;
	}

	@Override
	public String getName() {
		return typeName();
	}

	public static String typeName() {
		return "list";
	}
	

	@Override
	public boolean isValid(String aValue) {
		// StringTokenizer treats each character of separator as a delimiter and skips empty
		// tokens. With "," the value "a,,b" yields "a" and "b", and an empty string has no
		// elements, so it is valid.
		StringTokenizer st = new StringTokenizer(aValue, separator);

		while (st.hasMoreTokens()) {
			String element = st.nextToken();
			boolean elementValid = elementType.isValid(element);
			if (!elementValid) return false;
		}
		
		return true;
	}

	@Override
	public String describe() {
		return "List of " + elementType.getName() + "(" + elementType.getDescription() + ") separated by '" + separator + "'";
	}


	@Override
	public Object coerce(Object p) throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ParseException {
		if (p instanceof List) return p;
		StringTokenizer st = new StringTokenizer(p.toString(), separator);
		Vector values = new Vector(st.countTokens());
		while (st.hasMoreTokens()) {
			String element = st.nextToken();
			values.add(elementType.coerce(element));
		}
		return values;
	}
	@Override
	public Class getJavaType() { return null; }
}
