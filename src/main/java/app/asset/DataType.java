package app.asset;

import arc.dtype.XmlDocType;
import arc.mf.dtype.HierarchicalId;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import lombok.SneakyThrows;

/**
 * Base for named data types; equality and hash code use only the name.
 */
public abstract class DataType {
	private String name;

	public DataType(String type) {
		this.name = type;
	}

	/**
	 * For types that give their name by overriding getName(); the name is taken from it here, so
	 * such a getName() must not depend on instance fields.
	 */
	protected DataType() {
		this.name = getName();
	}

	public String getName() {
		return name;
	}

	public String getTypeName() {
		return getName();
	}

	/**
	 * Default method to see if two types match. The default implementation only compares type
	 * names, ignoring case.
	 */
	public boolean matchesType(DataType other) {
		return getName().equalsIgnoreCase(other.getName());
	}

	@Override
	public int hashCode() {
		return Objects.hash(name);
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof DataType) {
			DataType fPtx = (DataType) object;
			return name.equals(fPtx.getName());
		}
		return false;
	}

	public String describe() {
		return null;
	}

	/**
	 * The description shown for the type; describe() by default.
	 */
	public String getDescription() {
		return describe();
	}

	public String getHint() {
		return null;
	}

	public abstract void validate(Object object, ValidationSink sink);

	/**
	 * Is the text a valid value of this type? Checked by validate(); a value that is not
	 * rejected there is valid, so a check that answers later (a dictionary lookup) does not count.
	 */
	public boolean isValid(String value) {
		ValidityCheck check = new ValidityCheck();
		validate(value, check);
		return !check.rejected;
	}

	/**
	 * Collects whether a value was rejected.
	 */
	private static class ValidityCheck implements ValidationSink {
		boolean rejected = false;

		public void accept(Object v) {
		}

		public void reject(Object v, String reason) {
			rejected = true;
		}
	}

	/**
	 * Converts a value to the internal representation of this type. This default returns the value
	 * unchanged.
	 */
	public Object coerce(Object value) throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ParseException {
		return value;
	}

	/**
	 * Converts a value with coerce(); its checked exceptions pass through undeclared.
	 */
	@SneakyThrows
	public Object parse(Object object) {
		return coerce(object);
	}

	/**
	 * Parses each element in order, so the first failure stops the whole collection.
	 */
	public Collection parseAll(Collection values) {
		Collection out = new ArrayList(values.size());
		for (Object object : values) {
			out.add(parse(object));
		}
		return out;
	}

	/**
	 * XPath of a setting of the type in its definition: the child of the restriction with the
	 * given base.
	 */
	public static String attributeName(String operatorServerRep, String tag) {
		return restrictionPath(operatorServerRep, tag);
	}

	public static String qualifiedName(String operatorServerRep, String tag) {
		return restrictionPath(operatorServerRep, tag);
	}

	/* XPath of the restriction with the given base */
	public static String restriction(String operatorServerRep) {
		// For example, base "constant" gives restriction[@base='constant'].
		return "restriction[@base='" + operatorServerRep + "']";
	}

	public static String restrictionPath(String operatorServerRep, String tag) {
		return "restriction[@base='" + operatorServerRep + "']/" + tag;
	}

	/**
	 * Formats collections recursively and drops null elements, so a list holding 1, null and 2
	 * becomes "[1, 2]".
	 */
	public String formatValue(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Collection) {
			Collection collection = (Collection) value;
			List array = new ArrayList(collection.size());
			for (Object element : collection) {
				if (element == null) {
					// null elements are skipped
					continue;
				}
				array.add(formatValue(element));
			}
			return array.toString();
		}

		return value.toString();
	}

	public String format(Object value) {
		return formatValue(value);
	}

	/**
	 * The value as texts: one for each non-null element of a collection, else one for the value.
	 */
	public String[] toTextArray(Object value) {
		if (value instanceof Collection) {
			List texts = new ArrayList();
			for (Object element : (Collection) value) {
				if (element != null) {
					texts.add(formatValue(element));
				}
			}
			return (String[]) texts.toArray(new String[texts.size()]);
		}
		return new String[] { formatValue(value) };
	}

	public String toStringOrNull(Object value) {
		if (value == null) {
			return null;
		}
		return value.toString();
	}

	/**
	 * The text shown for a value; its text, or null, by default.
	 */
	public String toDisplayString(Object value) {
		return toStringOrNull(value);
	}

	/**
	 * What is shown for a value (text or markup); its display text by default.
	 */
	public Object render(Object value) {
		return toDisplayString(value);
	}

	/**
	 * Listen to changes in the definition of this data type.
	 * 
	 * @param listener - Non-null reference to a listener.
	 * @return The listener.
	 */
	public Object addListener(TypeListener listener) {
		// The listener list is created only on first registration.
		if (fListenerList == null) {
			fListenerList = new Vector();
		}
		fListenerList.add(listener);
		return listener;
	}

	/**
	 * Stop listening to changes to this data type.
	 * 
	 * @param listener The listener to be removed.
	 */
	public void removeListener(Object listener) {
		if (fListenerList == null) {
			return;
		}
		fListenerList.remove(listener);
	}

	/** List of listeners attached to listen to changes in this data type. */
	private Collection fListenerList;

	/**
	 * Notify listeners that this object has changed.
	 */
	protected void notifyListeners() {
		// No listener has registered yet, so there is nothing to notify.
		if (fListenerList == null) {
			return; // shortcut
		}
		for (Iterator iter = fListenerList.iterator(); iter.hasNext();) {
			((TypeListener) iter.next()).onTypeChanged(this);
		}
	}

	/**
	 * The type of each value; the type itself.
	 */
	public DataType getValueType() {
		return this;
	}

	/**
	 * Returns the default value for the data type. This default implementation returns null.
	 *
	 * @return Returns the default value for the data type.
	 */
	public Object defaultValue() {
		return null;
	}

}
