package app.asset;

import arc.dtype.DataTypeFactory;
import arc.xml.XmlDoc;
import arc.xml.xpath.XPath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class XmlElement extends XNode implements ValueContainer {

	private XmlElement parent = null;
	private String localName;
	private String qualifiedName;
	private ArrayList children = null;
	private ArrayList attributes = null;
	Object value = null;
	private boolean cdata = false;
	private boolean readOnly = false;

	/**
	 * Create an XmlElement, marked as a non-CDATA node.
	 * 
	 * @param name The name of the element.
	 */
	public XmlElement(String name) {
		// readOnly is still false here, because field initializers run before this body, so
		// setName's writable check passes.
		setName(name);
		this.value = null;
		this.cdata = false;
	}

	/**
	 * Create an XmlElement, marked as a non-CDATA node.
	 * 
	 * @param name The name of the element.
	 * @param value The value of the element
	 */
	public XmlElement(String name, Object value) {
		setName(name);
		this.value = value;
		this.cdata = false;
	}

	/**
	 * Create a copy of this element and its children.
	 * 
	 * @return The copied element.
	 */
	public XmlElement copy() {

		// A deep copy that goes through getText, so typed values and attribute values come back as
		// Strings. The copy has no parent.
		String tagname = getQualifiedName();
		XmlElement r = new XmlElement(tagname, getText());
		if (attributes != null)
			for (XAttribute attr : (ArrayList<XAttribute>) attributes) 
				r.addAttribute(new XAttribute(attr.getQualifiedName(), attr.getText()));

		if (children != null)
			for (XmlElement e : (ArrayList<XmlElement>) children) {
				r.addChild(e.copy());
			}
		
		return r;
	}

	/** Removes all children and attributes from this element
	 * 
	 */
	public void clear() {
		// Only the two lists are emptied. The value stays, and removed children keep their parent
		// reference. No writable check is made here.
		if (children != null) {
			children.clear();
		}
		if (attributes != null) {
			attributes.clear();
		}
	}

	/**
	 * Returns true if the element has no parent.
	 * 
	 * @return True if there is no parent
	 */
	public boolean isRoot() {
		if (this.getParent() == null)
			return true;
		else
			return false;
	}

	/**
	 * Gets the parent node.
	 * 
	 * @return The parent node. An element has a parent if it has been added to another element's tree as a
	 *         child. If the node has no parent, null is returned.
	 */
	public XmlElement getParent() {
		return parent;
	}

	/**
	 * Gets the name of the element, NOT including any namespace qualification. If you wish to obtain a name
	 * for this element with its namespace, use getQualifiedName().
	 * 
	 * @return The name of the element not including any namespace qualification
	 */
	@Override
	public String getName() {
		return localName;
	}

	/**
	 * Get the selector path for the element, without any ancestor details.
	 * 
	 * @return The path fragment for this element. eg user[@type='me']
	 */
	public String getSelector() {

		String s = getQualifiedName();
		if (attributes != null && attributes.size() > 0) {
			String br = s + "[";

			for (int i = 0; i < attributes.size(); i++) {
				if (i > 0)
					br = br + " and ";

				XAttribute attr = (XAttribute) attributes.get(i);
				// Uses the local attribute name and escapes single quotes in the value, e.g.
				// user[@type='me' and @id='2'].
				br = br + "@" + attr.getName() + "='" + Strings.escapeSingleQuotes(attr.getText()) + "'";
			}

			s = br + "]";
		}
		return s;
	}

	/**
	 * Gets the full selection path for this element, relative to the root node.
	 * 
	 * @return The created path
	 */
	@Override
	public String getPath() {
		return buildPath(null);
	}

	private String buildPath(XmlElement relativeTo) {
		String s = getSelector();
		if (isRoot() || getParent().isRoot())
			return s;

		if (this == relativeTo)
			return s;
		else
			return getParent().buildPath(relativeTo) + "/" + s;
	}

	/**
	 * Get the qualified name of the element, that includes any namespace qualifications. Elements without
	 * namespace qualifications have a qualifiedName that is the same as their unqualified name.
	 * 
	 * @return The namespace qualified name of this element.
	 */
	@Override
	public String getQualifiedName() {
		return qualifiedName;
	}

	/**
	 * Return an abbreviated description of the element. If attributes exist, then it is in the format of
	 * tag[attr=value, ...].
	 * 
	 * @return The description of the element and attributes
	 */
	public String describe() {
		// Unlike getSelector, values are not quoted or escaped, so the result is for display only,
		// e.g. user[type=me, id=2].
		String s = getQualifiedName();
		if (attributes != null && attributes.size() > 0) {
			String br = s + "[";

			for (int i = 0; i < attributes.size(); i++) {
				if (i > 0)
					br = br + ", ";

				XAttribute attr = (XAttribute) attributes.get(i);
				br = br + attr.getName() + "=" + attr.getText();
			}

			s = br + "]";
		}

		return s;
	}

	/**
	 * Returns true if a non-null value is assigned to this element.
	 * 
	 * @return True if value has been set
	 */
	public boolean hasValue() {
		if (value == null)
			return false;

		return true;
	}

	/**
	 * Get the value of this element, converted to a String.
	 * 
	 * @return The node value as a String
	 */
	@Override
	public String getText() {
		return getValueAs(null);
	}

	/**
	 * Get the value of this element using a designated converter (if non-null).
	 * 
	 * @param converter The converter used to produce the text.
	 * @return The value of this element as produced by the converter.
	 */
	public String getValueAs(Converter converter) {
		// TextValue is returned verbatim, bypassing any converter. If the converter throws, the
		// generic DataTypeFactory format is used instead of failing.
		if (value == null)
			return null;

		if (value instanceof TextValue)
			return ((TextValue) value).text();

		String result;
		if (converter == null)
			result = DataTypeFactory.format(value);
		else {
			try {
				result = converter.dataType().formatValue(value);
			} catch (Throwable t) {
				result = DataTypeFactory.format(value);
			}
		}
		return result;
	}
	
	/**
	 * Get the value of this element as a string array using a designated converter (if non-null).
	 * 
	 * @param converter The converter used to produce the text.
	 * @return The value of this element as produced by the converter.
	 */
	
	public String[] getValueArray(Converter converter) {
		// Without a converter, or if the conversion throws, the result is null, the same as for a
		// missing value.
		if (value == null)
			return null;

		String[] result;
		if (converter == null)
			result = null;
		else {
			try {
				result = converter.dataType().toTextArray(value);
			} catch (Throwable t) {
				result = null;
			}
		}
		return result;
	}
	
	/**
	 * Returns true if this element is defined in CDATA, false for normal text.
	 * 
	 * @return Becomes true if the value is specifically defined as a CDATA node.
	 */
	public boolean isCdata() {
		return cdata;
	}

	/**
	 * This is equivalent to toXml(true). If you want no XML formatting, then call toXml(false).
	 */
	@Override
	public String toString() {
		return toXml(true);
	}

	/**
	 * Generate the xml text tree rooted at this element.
	 * 
	 * @param addFormatting If true, then add line breaks and indents to produce a formatted document
	 * @return Text value obtained by converting all nodes in the document to a string
	 */
	public String toXml(boolean addFormatting) {
		return toXmlWith(null, addFormatting);
	}

	/**
	 * Generate the xml text tree rooted at this element.
	 * 
	 * @param converter The converter to use on values
	 * @param addFormatting If true, then add line breaks and indents to produce a formatted document
	 * @return Text value obtained by converting all nodes in the document to a string
	 */
	public String toXmlWith(Converter converter, boolean addFormatting) {
		return writeXml(converter, addFormatting, null);
	}

	/**
	 * Write the xml text tree rooted at this element.
	 * 
	 * @param converter The converter to use on values
	 * @param addFormatting If true, then add line breaks and indents to produce a formatted document
	 * @param cb The callback passed to the writer. It may be null.
	 * @return Text value obtained by converting all nodes in the document to a string, or null on error
	 */
	public String writeXml(Converter converter, boolean addFormatting, ProviderCallback cb) {
		// The pooled writer is released on every path. Errors are printed and turned into a null
		// return, so callers must handle null.
		ArgWriter w = WriterPool.acquire();
		try {
			w.write(this, converter, addFormatting, cb);
			return w.build();
		} catch (Throwable t) {
			System.out.println("XML convert to string error: " + t.getMessage());
			t.printStackTrace();
			return null;
		} finally {
			WriterPool.release(w);
		}
	}

	/**
	 * Assign a value to this element. The text is not converted into a typed value but stored as text.
	 * 
	 * @param value The text value for this element
	 */
	public void setValue(String value) {
		checkWritable();
		this.value = value;
	}

	/**
	 * Store a value into this node.
	 * 
	 * @param value The value of the node.
	 */
	public void setValue(Object value) {
		checkWritable();
		this.value = value;
	}

	/**
	 * Obtains a list of nodes using the passed path expression. If you are going to be evaluating the same
	 * path expression many times, consider building an XPath once and calling selectNodes repeatedly.
	 * 
	 * @param pathExpr The path expression
	 * @return The list of nodes found
	 */
	public List selectNodes(String pathExpr) {
		return XPath.parse(pathExpr).selectNodes(this);
	}

	/**
	 * Selects the node matching the path expression. Use this when you know that only one node should
	 * match the specified criteria. WARNING: pathExpr is parsed for every invocation.
	 * 
	 * @param pathExpr The path expression
	 * @return The node found. null if no matching node is found.
	 */
	public XNode selectNode(String pathExpr) {
		return XPath.parse(pathExpr).selectNode(this);
	}

	/**
	 * Calls selectNode, and if a node is returned, it returns that node's text. If no node is found, then it
	 * returns null.
	 * 
	 * @param pathExpr The path expression
	 * @return The text value of the first node found at the path expression, or null if no node is found.
	 */
	public String selectText(String pathExpr) {
		XNode n = selectNode(pathExpr);
		if (n == null)
			return null;
		return n.getText();
	}

	/**
	 * Calls selectNode, and if a node is returned, it returns that node's text. If no node is found, then it
	 * returns the default value specified
	 * 
	 * @param pathExpr The path expression
	 * @param dflt The default text to return if no node is found at the path expression
	 * @return The text at the path expression specified. If no node is found, then dflt is returned.
	 */
	public String selectTextOrDefault(String pathExpr, String dflt) {
		String s = selectText(pathExpr);
		if (s == null)
			s = dflt;
		return s;
	}

	/**
	 * Gets the boolean value of this element. An exception is thrown if the value is not a boolean.
	 * 
	 * @return The boolean value of this element
	 */
	public boolean asBoolean() {
		String s = getText();
		try {
			return BooleanType2.parseBoolean(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("Element " + getName() + " (value=" + s + ") is not a boolean."));
		}
	}

	/**
	 * Selects the node using the path expression, then gets the nodes text and parses it 
	 * as a boolean value. A node is expected to be found from the selection.
	 * All exceptions are re-caught and wrapped with information about the xpath expression.
	 * 
	 * @param pathExpr The path expression
	 * @return The boolean value of the text found. Exceptions are thrown if the text can not be parsed as a boolean.
	 */
	public boolean selectBoolean(String pathExpr) {
		String s = selectText(pathExpr);
		try {
			return BooleanType2.parseBoolean(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a boolean."));
		}
	}

	/**
	 * Calls selectText(). If no node was found, the default is returned. If the node is found, the text is
	 * converted to a boolean.
	 * 
	 * @param pathExpr The path expression
	 * @param dflt The default value if no node is found
	 * @return The boolean value of the text found using the path expression.
	 */
	public boolean selectBoolean(String pathExpr, boolean dflt) {
		String s = selectText(pathExpr);
		if (s == null)
			return dflt;
		try {
			// A node whose text is present is parsed with dflt as the parser's fallback as well.
			return BooleanType2.parseBooleanOrDefault(s, dflt);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a boolean."));
		}
	}

	/**
	 * Calls selectText(), then converts the value into an int.
	 * @param pathExpr The path expression
	 * 
	 * @return The integer value at the path expression. If a value cannot be computed (no node or invalid path)
	 *         the method throws an exception. Use selectInt(pathExpr, dflt) for a default value.
	 */
	public int selectInt(String pathExpr) {
		String s = selectText(pathExpr);
		int val;
		try {
			val = IntegerType2.parseInteger(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not an integer."));
		}
		return val;
	}

	/**
	 * Calls selectText(), then converts the value into an int.
	 * 
	 * @param pathExpr The path expression
	 * @param dflt The default value if no node is found
	 * @return The integer value at the path expression. If no node is found then the default value is
	 *         returned.
	 */
	public int selectInt(String pathExpr, int dflt) {
		String s = selectText(pathExpr);
		if (s == null)
			return dflt;
		int val;
		try {
			val = IntegerType2.parseInteger(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not an integer."));
		}
		return val;
	}

	/**
	 * Calls selectText(), then converts the value into an int using the given base.
	 * 
	 * @param pathExpr The path expression.
	 * @param dflt The default value
	 * @param base The base of the integer number
	 * @return The integer value at the path expression. If no node is found then the default value is
	 *         returned.
	 */
	public int selectInt(String pathExpr, int dflt, int base) {
		String s = selectText(pathExpr);
		if (s == null)
			return dflt;
		int val;
		try {
			// The parser is given 0 as its own fallback, not dflt; dflt applies only when no node
			// is found.
			val = IntegerType2.parseIntegerOrDefault(s, 0, base);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not an integer (base " + base + ")"));
		}
		return val;
	}

	/**
	 * Gets the value of this node as a long value. Throws an exception if this is not a valid long.
	 * @return The long value
	 */
	public long asLong() {
		String s = getText();
		long val;
		try {
			val = LongType2.parseLong(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("Element " + getName() + " (value=" + getText() + ") is not a long integer."));
		}
		return val;
	}
	
	/**
	 * Selects the node using the path expression, then gets the nodes text and converts
	 * it as a long value. Exceptions are thrown if the text cannot be parsed as a long value.
	 * @param pathExpr The path expression
	 * @return The long value
	 */
	public long selectLong(String pathExpr) {
		String s = selectText(pathExpr);
		long val;
		try {
			val = LongType2.parseLong(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a long integer."));
		}
		return val;
	}

	/**
	 * Selects the node using the path expression, then gets the nodes text and converts
	 * it as a long value.
	 * @param pathExpr The path expression
	 * @param dflt The default value to use if the selected node was not found.
	 * @return The long value
	 */
	public Long selectLong(String pathExpr, Long dflt) {
		String s = selectText(pathExpr);
		if (s == null) {
			return dflt;
		}
		Long val;
		try {
			val = LongType2.parseLong(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a long integer."));
		}
		return val;
	}
	
	/**
	 * Selects the node using the path expression, then gets the nodes text and converts
	 * it as a long value.
	 * @param pathExpr The path expression
	 * @param dflt The default value to use if the selected node was not found.
	 * @return The long value
	 */
	public long selectLong(String pathExpr, long dflt) {
		String s = selectText(pathExpr);
		if (s == null) {
			return dflt;
		}
		long val;
		try {
			val = LongType2.parseLong(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a long integer."));
		}
		return val;
	}

	/**
	 * Selects the node using the path expression, then gets the nodes text and converts
	 * it as a long value.
	 * @param pathExpr The path expression
	 * @param dflt The default value to use if the selected node was not found.
	 * @param base The base of the long number
	 * @return The long value
	 */
	public long selectLong(String pathExpr, long dflt, int base) {
		String s = selectText(pathExpr);
		if (s == null) {
			return dflt;
		}
		long val;
		try {
			val = LongType2.parseLongOrDefault(s, 0L, base);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a long integer (base " + base + ")"));
		}
		return val;
	}

	/**
	 * Selects the values at the path expression and parses each of them as a long.
	 * @param pathExpr The path expression
	 * @return The list of long values, or null if nothing was selected
	 */
	public List selectLongs(String pathExpr) {
		Collection col = selectCollection(pathExpr);
		if (col == null)
			return null;
		List l = new ArrayList(col.size());
		for (Object o : col) {
			// Selected values must be Strings. The cast sits outside the try, so any other type
			// escapes as ClassCastException and is not wrapped.
			String s = (String) o;
			Long val;
			try {
				val = Long.valueOf(LongType2.parseLong(s));
			} catch (Throwable t) {
				throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a long integer."));
			}
			l.add(val);
		}
		return l;
	}

	/**
	 * Converts the selectText() value into a floating point value.
	 * 
	 * @param pathExpr The path expression
	 * @param dflt The default value returned if no node is found.
	 * @return The float value of the text located at the path expression.
	 */
	public float selectFloat(String pathExpr, float dflt) {
		String s = selectText(pathExpr);
		if (s == null)
			return dflt;
		float val;
		try {
			val = NumberType.parseFloat(s);
		} catch (Throwable e) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a floating point number."));
		}
		return val;
	}

	/**
	 * Returns the node value as a double
	 * @return The double value
	 */
	public double asDouble() {
		String s = getText();
		double val;
		try {
			val = DateType2.parseDouble(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("Element " + getName() + " (value=" + s + ") is not a double-precision floating point number."));
		}
		return val;
	}
	
	/**
	 * Selects the node using the path expression, and converts its value to double.
	 * @param pathExpr The path expression
	 * @return The double value
	 */
	public double selectDouble(String pathExpr) {
		String s = selectText(pathExpr);
		double val;
		try {
			val = DateType2.parseDouble(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a double-precision floating point number."));
		}
		return val;
	}

	/**
	 * Converts the selectText() value into a floating point value.
	 * 
	 * @param pathExpr The path expression
	 * @param dflt The default value returned if no node is found.
	 * @return The double value of the text located at the path expression.
	 */
	public double selectDouble(String pathExpr, double dflt) {
		String s = selectText(pathExpr);
		if (s == null)
			return dflt;
		double val;
		try {
			val = DateType2.parseDouble(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a floating point number."));
		}
		return val;
	}

	/**
	 * Gets date corresponding to the value specified by the path expression.
	 * @param pathExpr The path expression
	 * @return The date, or null if no node is found
	 */
	public Date selectDate(String pathExpr) {
		String s = selectText(pathExpr);
		if (s == null)
			return null;
		Date d;
		try {
			d = DateParser.parseDate(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a recognized date: " + t.getMessage()));
		}
		return d;
	}

	/**
	 * Gets date corresponding to the value specified by the path expression.
	 * 
	 * @param pathExpr The path expression
	 * @param dflt The default value if the selection returns no value.
	 * @return The value
	 */
	public Date selectDate(String pathExpr, Date dflt) {
		String s = selectText(pathExpr);
		if (s == null)
			return dflt;
		Date d;
		try {
			d = DateParser.parseDate(s);
		} catch (Throwable t) {
			throw sneakyThrow(new Exception("XPath " + pathExpr + " (value=" + s + ") is not a recognized date: " + t.getMessage()));
		}
		return d;
	}

	/**
	 * Count how many nodes match this expression. This method is expensive since selection results are
	 * generated, then counted and discarded.
	 * 
	 * @param pathExpr The path expression
	 * @return The count of nodes
	 */
	public int countNodes(String pathExpr) {
		Collection sel = selectList(pathExpr);
		if (sel == null)
			return 0;
		return sel.size();
	}

	/**
	 * Returns the values of the nodes selected by the path expression.
	 * @param pathExpr The path expression
	 * @return A collection where each element is a value at a node.
	 */
	public Collection selectCollection(String pathExpr) {
		return selectCollection(pathExpr, false);
	}

	private Collection selectCollection(String pathExpr, boolean mutables) {
		XPath xp = XPath.parse(pathExpr);
		return xp.selectValues(this, mutables);
	}

	/**
	 * Gets all children with the name specified. If the name contains a colon, then it is assumed to be
	 * qualified. Otherwise, only the unqualified name is used.
	 * 
	 * @param name The name of the child elements to find
	 * @return A list of all matching children, or null if there are none
	 */
	public Collection getChildrenNamed(String name) {
		if (children == null)
			return null;

		List returns = null;

		// Unlike path lookup, this comparison is case-sensitive. The result is null, not an empty
		// list, when nothing matches, and a null name throws NullPointerException.
		boolean qualified = name.indexOf(':') == -1 ? false : true;

		for (int i = 0; i < children.size(); i++) {
			XmlElement child = (XmlElement) children.get(i);

			if (qualified) {
				if (child.getQualifiedName().equals(name)) {
					if (returns == null)
						returns = new ArrayList();
					returns.add(child);
				}

			} else {
				if (child.getName().equals(name)) {
					if (returns == null)
						returns = new ArrayList();
					returns.add(child);
				}
			}
		}
		return returns;
	}

	/**
	 * Checks to see if an element exists at the path. A null or invalid path yields false.
	 */
	public boolean hasNode(String path) {
		// Every failure, including a malformed path that throws from parseStep, is reported as
		// false.
		if (path == null)
			return false;
		try {
			return findElement(path, false) != null;
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Locates an XmlElement associated with the path expression. null is returned if no such element exists.
	 * If duplicate elements exist, the method returns the first one it encounters.
	 * 
	 * @param path The path expression
	 * @return The first XmlElement matching the path expression
	 */
	public XmlElement findElement(String path) {
		return findElement(path, false);
	}

	/**
	 * The path is split at the first '/' and each remaining step is resolved recursively on the
	 * first match. A "." step stays on this element. A failure at any step returns null.
	 */
	private XmlElement findElement(String path, boolean create) {
		String pathExpr = XPath.normalize(path);

		// Get the first path step

		int idx = pathExpr.indexOf('/');
		String relative;
		String firstStep;
		if (idx == -1) {
			firstStep = pathExpr;
			relative = null;
		} else {
			firstStep = pathExpr.substring(0, idx);
			relative = pathExpr.substring(idx + 1);
		}

		XmlElement match = null;

		// Parse the first path step and see if we have a match

		PathStep pathElement = parseStep(firstStep);
		if (firstStep.equals(".")) {
			// the current element is matched, since we were asked to move to '.' which is the current node
			match = this;

		} else {
			// try to locate the path element

			if (children != null)
				match = findFirstMatch(pathElement);

			// If no match is found, and the creation flag is set, then create a new path element

			if (match == null && create && !pathElement.hasPredicate) {
				// New elements are created only for plain-name steps. A step with a predicate
				// cannot be synthesized, so the lookup returns null there.
				if (children == null)
					children = new ArrayList(1);

				match = new XmlElement(pathElement.name);
				match.setParent(this);

				children.add(match);
			}
		}

		// If a match is found, then try to find the remaining path (if exists)

		if (match != null && relative != null)
			match = match.findElement(relative, create);

		return match;
	}

	/**
	 * Returns true if this element has children defined
	 * 
	 * @return True if children are defined
	 */
	public boolean hasChildren() {
		if (getChildCount() == 0)
			return false;

		return true;
	}

	/**
	 * Get the number of children.
	 * 
	 * @return The number of children
	 */
	public int getChildCount() {
		if (children == null)
			return 0;

		return children.size();
	}

	/**
	 * Get all the children for this element.
	 * @return The list of child elements.
	 */
	public List getChildren() {
		// Returns the live list, or null if no child was ever added; changes to it bypass the
		// read-only check and parent links.
		return children;
	}

	/**
	 * Get the node using a zero-based index position.
	 * 
	 * @param index The relative index of the child
	 * @return The node at the specified position
	 */
	public XmlElement getChild(int index) {
		// With no children list, any index throws ArrayIndexOutOfBoundsException; otherwise the
		// list's own bounds check applies.
		if (children == null)
			throw new ArrayIndexOutOfBoundsException(index);

		return (XmlElement) children.get(index);
	}

	/**
	 * Obtains a list collection of nodes using the passed path expression.
	 * 
	 * @param path The path expression
	 * @return The collection of nodes based on the selected results
	 */
	public List selectList(String path) {
		return XPath.parse(path).selectNodes(this);
	}

	/**
	 * Obtains a list collection of objects using the passed path expression.
	 * 
	 * @param path The path expression
	 * @param conv The converter for the objects of interest
	 * @return The collection of nodes based on the selected results
	 */
	public List selectList(String path, Transformer2 conv) {
		return CollectionUtils3.map(selectList(path), conv);
	}
	
	/**
	 * Get an attribute of this element.
	 * 
	 * @param name The name of the desired attribute.
	 * @return The XAttribute or null if the attribute is not found.
	 */
	public XAttribute getAttribute(String name) {
		if (attributes == null)
			return null;

		// Matching is case-insensitive. A name with ':' is compared with qualified names, and
		// otherwise with local names, so "id" also finds "ns:id".
		boolean qualified = name.indexOf(':') == -1 ? false : true;

		// Go through the attribute list looking for a matching attribute.

		for (XAttribute attr : (ArrayList<XAttribute>) attributes) {
			if (qualified) {
				if (attr.getQualifiedName().equalsIgnoreCase(name))
					return attr;

			} else {
				if (attr.getName().equalsIgnoreCase(name))
					return attr;
			}
		}

		// Attribute was not found
		return null;
	}

	/**
	 * Returns true if attributes exist for this element
	 * 
	 * @return True if attributes are defined
	 */
	public boolean hasAttributes() {
		if (getAttributeCount() == 0)
			return false;

		return true;
	}

	/**
	 * Get the number of attributes.
	 * 
	 * @return The number of attributes
	 */
	public int getAttributeCount() {
		if (attributes == null)
			return 0;

		return attributes.size();
	}

	/**
	 * Get the collection of all attributes
	 * @return The list of attributes
	 */
	public List getAttributes() {
		// Returns the live list, or null if no attribute was ever added.
		return attributes;
	}

	/**
	 * Converts the attributes from a collection of XAttribute objects into name/value pairs. If the element
	 * has no attributes then null is returned.
	 * 
	 * @return An array of strings, where even elements (0..n) are attribute names, and odd elements (1..n)
	 *         are attribute values. For example: name1,value1,name2,value2, etc.
	 */
	public String[] getAttributePairs() {
		if (getAttributeCount() == 0)
			return null;

		// Uses qualified names; two attributes ns:a and b produce four entries: "ns:a", value,
		// "b", value.
		String[] pairs = new String[attributes.size() * 2];
		int index = 0;

		for (int i = 0; i < attributes.size(); i++) {
			XAttribute attr = (XAttribute) attributes.get(i);
			pairs[index++] = attr.getQualifiedName();
			pairs[index++] = attr.getText();
		}

		// Return the attribute pairs
		return pairs;
	}

	/**
	 * Add a child node to this parent element. The parent reference of the child node is set to this
	 * element. NULL values are ignored. No copy is made of the passed child, use copy() to create a copy.
	 * 
	 * @param child The child to add
	 */
	public void addChild(XmlElement child) {
		// The child is not removed from any earlier parent's list. Adding it here only repoints
		// its parent, so the same instance can sit in two lists.
		checkWritable();
		if (child == null)
			return;

		if (children == null)
			children = new ArrayList(4);
		children.add(child);
		child.setParent(this);
	}

	/**
	 * Add nodes as children of this parent element. The parent reference of each node is set to this element.
	 * Null entries are skipped. No copy is made of the passed children.
	 * 
	 * @param nodes The nodes to add
	 */
	public void addChildren(Collection nodes) {
		checkWritable();
		if (nodes == null)
			return;

		if (children == null) {
			children = new ArrayList(nodes.size());
		}

		for (Object o : nodes) {
			XmlElement e = (XmlElement) o;
			if (e != null) {
				e.setParent(this);
				children.add(e);
			}
		}
	}

	/**
	 * Append all of the children of the passed element to this element's children collection. If the passed
	 * parent has no children, then no action is performed.
	 * 
	 * @param parent The parent whose children will be appended
	 */
	public void appendChildrenOf(XmlElement parent) {
		// The source's children are shared by reference and stay in its list. Passing this element
		// itself would add to the list being iterated.
		checkWritable();
		if (parent == null)
			return;

		Collection newChildren = parent.getChildren();
		if (newChildren == null)
			return;

		for (Object obj : newChildren) {
			XmlElement child = (XmlElement) obj;
			addChild(child);
		}
	}

	/**
	 * Add an attribute to this element. Note: If an attribute with the same name already exists, then an
	 * exception is thrown. To test for existence, use getAttribute(name). Null attributes cannot be added.
	 * 
	 * @param attribute The attribute to add.
	 */
	public void addAttribute(XAttribute attribute) {
		checkWritable();
		if (attributes == null) {
			attributes = new ArrayList(2);
		} else {
			// Duplicates are detected case-insensitively by qualified name. The very first
			// attribute is not checked, since there is nothing yet to clash with.
			if (getAttribute(attribute.getQualifiedName()) != null)
				throw new IllegalArgumentException("Attribute " + attribute.getName() + " has already been added to the element " + getName());
		}
		attributes.add(attribute);
		attribute.setParent(this);
	}

	/**
	 * Remove the attribute from the attribute list
	 * @param attribute The attribute to remove.
	 */
	public void removeAttribute(XAttribute attribute) {
		checkWritable();

		// Do we have attributes
		if (attributes == null) {
			return;
		}

		// Find an attribute that matches the pass one
		for (Iterator iter = attributes.iterator(); iter.hasNext();) {
			XAttribute attr = (XAttribute) iter.next();

			if (attribute.equals(attr)) {
				iter.remove();
				attr.setParent((XmlElement) null);
				break;
			}
		}
	}

	/**
	 * Remove a child matching the one passed in
	 * 
	 * @param child The child to remove
	 * @return True if the child node was removed from the children list
	 */
	public boolean removeChild(XmlElement child) {
		checkWritable();
		// Do we have children
		if (children == null)
			return false;

		// Find a child that matches the passed in one
		for (Iterator i = children.iterator(); i.hasNext();) {
			XmlElement e = (XmlElement) i.next();

			// Removal is by shallow match (name and attribute values), not by identity. The first
			// child that matches is removed, and it may be a different instance from the one
			// passed. A null child throws NullPointerException unless the list is null.
			if (child.matchesShallow(e)) {
				i.remove();
				e.setParent(null);
				return true;
			}
		}

		// no matching child found
		return false;
	}

	/**
	 * Compares this element to another.
	 * 
	 * @param obj The other element
	 * @return True if the elements and all children match
	 */
	@Override
	public boolean equals(Object obj) {
		// Any argument that is not an XmlElement, including null, is unequal.
		if (!(obj instanceof XmlElement))
			return false;
		return equalsElement((XmlElement) obj);
	}

	/**
	 * Compares this element to another.
	 * 
	 * @param e The other element
	 * @return True if the elements and all children match
	 */
	public boolean equalsElement(XmlElement e) {
		return equalsTree(e, false);
	}

	/**
	 * Compares the two elements' names and attributes, then their descendants. The values of the
	 * two elements themselves are never compared; only descendants' text is.
	 */
	public boolean equalsTree(XmlElement e, boolean ignoreAttrSortOrder) {
		// check individual element values
		if (!matchesShallow(e))
			return false;

		// check children
		if (!compareChildren(e, ignoreAttrSortOrder, true))
			return false;

		return true;
	}

	/**
	 * Compare's the element name and attribute values
	 * 
	 * @param e The other element
	 * @return True if the element names and attribute values and count match
	 */
	public boolean matchesShallow(XmlElement e) {
		// matching element name
		if (!this.getQualifiedName().equalsIgnoreCase(e.getQualifiedName()))
			return false;

		// matching attribute count
		if (this.getAttributeCount() != e.getAttributeCount())
			return false;

		// matching attribute values (compare the value strings)
		// note that the merge-control attribute is not compared
		List atts = e.getAttributes();
		// The attribute count compared above includes merge-control, although its value is skipped
		// here, so an element with that attribute never matches one without it. Names compare
		// case-insensitively, and values case-sensitively.
		if (atts != null) {
			for (Iterator iter = atts.iterator(); iter.hasNext();) {
				XAttribute ea = (XAttribute) iter.next();
				if (!ea.getName().equalsIgnoreCase("merge-control")) {
					XAttribute attr = getAttribute(ea.getName());
					if (attr == null)
						return false;
					if (!Strings.equalsNullSafe(ea.getText(), attr.getText()))
						return false;
				}
			}
		}

		return true;
	}

	/**
	 * Compares the children of this element with the children of another element.
	 * @param e The other element
	 * @param ignoreAttributeSortOrder If true, an element without children matches any other element's children
	 * @param checkAttributes If true, check attribute names and values
	 * @return True if children match, false if differences exist
	 */
	private boolean compareChildren(XmlElement e, boolean ignoreAttributeSortOrder, boolean checkAttributes) {
		// Check for null children
		int c1 = this.getChildCount();
		int c2 = e.getChildCount();
		// With ignoreAttributeSortOrder set, an element that has no children matches any set of
		// children. Otherwise both must be empty, or have the same count. Children are then
		// compared by position, so reordering siblings makes trees unequal.
		if (c1 == 0) {
			if (ignoreAttributeSortOrder)
				return true;
			if (c2 == 0)
				return true; // otherwise, they are only equal if both have no children
			return false;
		}
		if (c2 == 0)
			return false;

		// check child count
		if (c1 != c2)
			return false;

		// the child counts are equal, so
		// we can iterate over children
		List l1 = this.getChildren();
		List l2 = e.getChildren();

		if (l1 == null || l2 == null)
			return true;

		for (int i = 0; i < l1.size(); i++) {
			XmlElement child1 = (XmlElement) l1.get(i);
			XmlElement child2 = (XmlElement) l2.get(i);

			// check for matching name
			if (!child1.hasName(child2.getQualifiedName()))
				return false;

			if (checkAttributes) {
				List att1 = child1.getAttributes();
				List att2 = child2.getAttributes();
				if (child1.getAttributes() == null) {
					if (child2.getAttributes() != null)
						return false;
				} else {
					if (child2.getAttributes() == null)
						return false;
					// Attributes of child elements are compared pairwise by position through
					// XAttribute.equals, so the same attributes in another order are unequal here.
					if (att1.size() != att2.size())
						return false;
					// loop through attr's one-by-one and test equals
					for (int j = 0; j < att1.size(); j++) {
						XAttribute xa1 = (XAttribute) att1.get(j);
						XAttribute xa2 = (XAttribute) att2.get(j);
						if (!xa1.equals(xa2))
							return false;
					}
				}
			}

			// check text contents
			if (!Strings.equalsNullSafe(child1.getText(), child2.getText()))
				return false;

			// check next level of descendants
			if (!child1.compareChildren(child2, ignoreAttributeSortOrder, true))
				return false;
		}

		// If we made it this far, there must be no differences in the children of this element
		return true;
	}

	/**
	 * Merge operator. Enhanced add that merges an incoming child into a matching existing child,
	 * unless the merge control of the incoming child is set to add.
	 * 
	 * @param incoming The element to merge with the current one
	 */
	public void merge(XmlElement incoming) {
		checkWritable();

		if (incoming == null)
			return;

		// The element's own value is replaced by the incoming text, as a String, even when it is
		// null. Typed values therefore become text, and incoming attributes of this element itself
		// are not merged.
		this.setValue(incoming.getText());

		List ls = incoming.getChildren();
		if (ls == null)
			return;

		// With no existing children, the incoming children are attached by reference, not copied.
		// Their parent now points here, but they also stay in incoming's list.
		if (getChildren() == null) {
			for (Iterator i = incoming.getChildren().iterator(); i.hasNext();) {
				XmlElement incomingChild = (XmlElement) i.next();
				addChild(incomingChild);
			}
		} else {
			// copy of the current children; merged entries are cleared
			Vector l1 = new Vector(getChildren());
			for (Iterator i = incoming.getChildren().iterator(); i.hasNext();) {
				XmlElement incomingChild = (XmlElement) i.next();
				boolean added = false;

				int mc = incomingChild.getMergeControl();
				// Only children without merge-control="add" look for a shallow match; all others,
				// and any child left unmatched, are appended.
				if (mc == 1) { // MC-ADD not set
					for (int j = 0; j < l1.size(); j++) {
						XmlElement childOfThis = (XmlElement) l1.get(j);
						if (childOfThis != null && childOfThis.matchesShallow(incomingChild)) {
							childOfThis.merge(incomingChild);
							l1.set(j, null);
							added = true;
							break;
						}
					}
				}

				if (!added) {
					addChild(incomingChild);
				}
			}
		}
	}

	/**
	 * Returns 2 only when merge-control equals "add", ignoring case; any other value, or no
	 * attribute, gives 1.
	 */
	public int getMergeControl() {
		int mc=1; // 1:MC-ADD not set; 2:MC-ADD set
		XAttribute atts = getAttribute("merge-control");
		if(atts!=null && 
				atts.getText().equalsIgnoreCase("add"))
			mc=2;
		return mc;
	}

	/** Recursively strips out the merge-control attribute.
	 * 
	 */
	public void stripMergeControl() {
		// Throws on a read-only element before any attribute is removed; descendants are checked
		// as the recursion reaches them.
		checkWritable();

		XAttribute atts = getAttribute("merge-control");
		if (atts != null) {
			removeAttribute(atts);
		}

		// continue on down the tree
		List children = getChildren();
		if (children != null)
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				XmlElement item = (XmlElement) iter.next();
				item.stripMergeControl();
			}

	}

	/**
	 * Visit this node, its attributes and its children. If the visitor returns false for any node, visiting
	 * stops and false is returned.
	 * 
	 * @param visitor The visitor callback for this node and all children.
	 */
	public boolean acceptVisitor(NodeVisitor visitor) {
		// Visits in pre-order: the element, then its attributes, then its children. The first
		// false stops the whole walk.
		if (!visitor.visit(this))
			return false;

		if (attributes != null) {
			for (int i = 0; i < attributes.size(); i++) {
				XAttribute attr = (XAttribute) attributes.get(i);
				if (!attr.acceptVisitor(visitor))
					return false;
			}
		}

		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				XmlElement child = (XmlElement) children.get(i);
				if (!child.acceptVisitor(visitor))
					return false;
			}
		}
		return true;
	}

	/**
	 * Sets the name of this object. If the name is qualified, then the unqualified name and qualified name are
	 * set accordingly.
	 * 
	 * @param name The name to assign.
	 */
	public void setName(String name) {
		checkWritable();
		if (name == null) {
			this.localName = null;
			this.qualifiedName = null;
		} else {
			// Splits at the first colon only, so "a:b:c" gives local name "b:c". A null name sets
			// both names to null.
			int index = name.indexOf(':');
			if (index == -1) {
				this.localName = name;
				this.qualifiedName = name;
			} else {
				this.localName = name.substring(index + 1);
				this.qualifiedName = name;
			}
		}
	}

	private static PathStep parseStep(String step) {
		try {
			PathStep pathElement = new PathStep();
			pathElement.name = step;

			// Get any predicates
			int idx = pathElement.name.indexOf("[");
			String pred = null;
			if (idx != -1) {
				pathElement.hasPredicate = true;
				if (!pathElement.name.endsWith("]")) {
					throw new XmlDoc.ExInvalidPathSyntax(step, "missing closing ]");
				}

				// Parse off the predicate
				pred = pathElement.name.substring(idx + 1, pathElement.name.length() - 1);
				pathElement.name = pathElement.name.substring(0, idx);

				// A leading @ indicates attribute selection
				if (pred.startsWith("@")) {
					parsePredicate(pathElement, pred.substring(1));
				} else {
					// See if its an index specification
					boolean idxonly = true;
					for (int i = 0; i < pred.length(); i++) {
						if (!Character.isDigit(pred.charAt(i))) {
							idxonly = false;
							break;
						}
					}

					// An all-digit predicate is treated as an index; anything else must take the
					// form name='value'.
					if (idxonly) {
						pathElement.index = Integer.parseInt(pred);
					} else {
						parsePredicate(pathElement, pred);
						pathElement.childName = pathElement.attributeName;
						pathElement.attributeName = null;
					}
				}
			}

			// Check for qualification on the name
			if (pathElement.name.indexOf(':') != -1) {
				pathElement.qualified = true;
			}

			// Return the path element
			return pathElement;
		} catch (XmlDoc.ExInvalidPathSyntax e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Splits at the first '=', so "a='b=c'" gives name "a" and value "b=c". The value must start
	 * and end with a single quote. Quotes are stripped only when the value is longer than two
	 * characters, so "''" and "'" are kept as they are, quotes included.
	 */
	private static void parsePredicate(PathStep pathElement, String pred) throws XmlDoc.ExInvalidPathSyntax {
		// Find the equality character
		int eq = pred.indexOf('=');
		if (eq == -1) {
			throw new XmlDoc.ExInvalidPathSyntax(pred, "missing equality (=). Expected name='value'");
		}

		// value will be quoted, lets check
		pathElement.attributeName = pred.substring(0, eq);
		pathElement.value = pred.substring(eq + 1);
		if (pathElement.value.startsWith("'") && pathElement.value.endsWith("'")) {
			// pull out the quotes
			// sometimes we might have the value just be a single quote, ignore
			if (pathElement.value.length() > 2)
				pathElement.value = pathElement.value.substring(1, pathElement.value.length() - 1);
		} else {
			throw new XmlDoc.ExInvalidPathSyntax(pred, "value is not quoted. Expected name='value'");
		}
	}

	private XmlElement findFirstMatch(PathStep pathElement) {
		List l = findMatches(pathElement, 1);
		if (l == null)
			return null;

		return (XmlElement) l.get(0);
	}

	/**
	 * Returns null, not an empty list, when nothing matches. Name tests are case-insensitive, and
	 * only one predicate kind is tested per step, in this order: attribute, child or ".", then
	 * index. An index counts only siblings whose name matched, starting at 0. So for children b,
	 * c, b, "b[1]" selects the third child.
	 */
	private List findMatches(PathStep pathElement, int maxMatches) {
		List returns = null;

		// Make special index check (e.g. [1], [2], [3] ...)

		if (pathElement.name == null && pathElement.index != -1) {
			if (pathElement.index < children.size()) {
				List matches = new ArrayList(1);
				matches.add(children.get(pathElement.index));
				return matches;
			}

			return null;
		}

		// Find all the matches

		int positionID = 0;

		for (int i = 0; i < children.size(); i++) {
			XmlElement e = (XmlElement) children.get(i);

			// Check the name

			boolean nameMatched = false;
			// A step name containing ':' is compared with qualified names, and otherwise with
			// local names.
			if (pathElement.qualified) {
				nameMatched = e.getQualifiedName().equalsIgnoreCase(pathElement.name);
			} else {
				nameMatched = e.getName().equalsIgnoreCase(pathElement.name);
			}

			if (nameMatched == true) {
				boolean matched = false;

				// Now check the predicate if there is one

				if (pathElement.attributeName != null) {
					// See if we have an attribute match

					XAttribute attr = e.getAttribute(pathElement.attributeName);

					if (attr != null) {
						// Attribute names match case-insensitively through getAttribute, but
						// attribute values must match exactly.
						if (pathElement.value == null || attr.getText().equals(pathElement.value))
							matched = true;
					}

				} else if (pathElement.childName != null) {
					// See if we have a value/node match
					// Determine if we are searching by .

					if (pathElement.childName.equals(".")) {
						if (pathElement.value == null) {
							// any element with a value should match
							matched = true;

						} else {
							// only an element with the right value should match
							if (e.getText() != null && e.getText().equals(pathElement.value)) {
								matched = true;
							}
						}

					} else {
						// search by element name

						List kids = e.getChildren();
						if (kids != null) {
							for (int j = 0; j < kids.size(); j++) {
								XmlElement de = (XmlElement) kids.get(j);
								if (de.getName().equalsIgnoreCase(pathElement.childName)) {
									if (pathElement.value == null) {
										matched = true;
									} else {
										if (de.getText() != null && de.getText().equals(pathElement.value)) {
											matched = true;
										}
									}
								}
							}
						}
					}

				} else if (pathElement.index != -1) {
					// Make special index check (e.g. [1], [2], [3] ...)

					if (pathElement.index == positionID++) {
						matched = true;
					}

				} else {
					// We match just on name matching
					matched = true;
				}

				if (matched == true) {
					// Create the returns vector if needed
					if (returns == null) {
						// Presizes the list for small limits; findFirstMatch passes 1, so the list
						// holds exactly one slot.
						if (maxMatches <= 16) {
							returns = new ArrayList(maxMatches);
						} else {
							returns = new ArrayList();
						}
					}

					// Add the child and see if we hit the max
					returns.add(e);
					if (returns.size() >= maxMatches) {
						break;
					}
				}
			}
		}

		// Return list of matches
		return returns;
	}

	private void setParent(XmlElement parent) {
		checkWritable();
		this.parent = parent;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Every mutator, including setParent, calls this first, so a read-only element rejects both
	 * edits and being attached or detached.
	 */
	private void checkWritable() {
		if (readOnly)
			throw new XmlDoc.ExReadOnly(this);
	}

	/**
	 * An element's own value counts only when its children list was never created. An element
	 * emptied by clear() keeps an empty list, so its value is then ignored.
	 */
	@Override
	public boolean containsValue(Object value) {

		// Check ourselves
		if (children == null && ValueUtil.equal(value, this.value))
			return true;

		// Check our attributes
		if (attributes != null) {
			for (XAttribute xa : (ArrayList<XAttribute>) attributes) {
				if (ValueUtil.equal(value, xa.getValue())) {
					return true;
				}
			}
		}

		// Go through our children now and check them
		if (children != null) {
			for (XmlElement xe : (ArrayList<XmlElement>) children) {
				if (xe.containsValue(value)) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public Collection getValues() {
		return collectValues(null);
	}

	/**
	 * Creates the collection lazily, so callers get null rather than an empty collection.
	 */
	private static Collection addValueTo(Collection col, Object value) {
		if (value != null) {
			if (col == null)
				col = new ArrayList();
			col.add(value);
		}
		return col;
	}

	/**
	 * Follows the same leaf rule as containsValue: element value first, then attribute values,
	 * then children depth-first. Null values are skipped, and the result stays null when nothing
	 * is collected.
	 */
	private Collection collectValues(Collection col) {
		// Check ourselves
		if (children == null) {
			col = addValueTo(col, value);
		}

		// Check our attributes
		if (attributes != null) {
			for (XAttribute xa : (ArrayList<XAttribute>) attributes) {
				col = addValueTo(col, xa.value);
			}
		}

		// Go through our children now and check them
		if (children != null) {
			for (XmlElement xe : (ArrayList<XmlElement>) children) {
				col = xe.collectValues(col);
			}
		}

		return col;
	}

	// Throws the given throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Rethrows any Throwable, checked or not, without declaring it: the cast to T is erased,
		// so no conversion happens at run time. The method never returns normally. Its
		// RuntimeException return type only lets callers write "throw sneakyThrow(...)", so the
		// compiler treats that line as ending the method.
		throw (T) thrown;
	}

	/**
	 * The children that match one path step (a name with an optional predicate, as in
	 * findElement), or null when none does.
	 */
	public List childrenMatching(String step) {
		if (children == null)
			return null;
		return findMatches(parseStep(step), Integer.MAX_VALUE);
	}

	/**
	 * The first child with the given name, or null.
	 */
	public XmlElement getChild(String name) {
		return findElement(name);
	}

	// The names below are the ones callers use for the select and find members above. Paths are
	// relative to this element; a missing node gives null or the default, and the typed forms
	// without a default throw for a missing node.

	public String getString(String path) {
		return selectText(path);
	}

	public String getString(String path, String dflt) {
		return selectTextOrDefault(path, dflt);
	}

	public String getText(String path) {
		return selectText(path);
	}

	public String value(String path) {
		return selectText(path);
	}

	public String stringValue(String path) {
		return selectText(path);
	}

	public String text(String path) {
		return selectText(path);
	}

	public String attribute(String path) {
		return selectText(path);
	}

	public boolean attribute(String path, boolean dflt) {
		return selectBoolean(path, dflt);
	}

	public boolean getBoolean(String path) {
		return selectBoolean(path);
	}

	public boolean getBoolean(String path, boolean dflt) {
		return selectBoolean(path, dflt);
	}

	public boolean booleanValue(String path) {
		return selectBoolean(path);
	}

	public boolean booleanValue(String path, boolean dflt) {
		return selectBoolean(path, dflt);
	}

	public int getInt(String path) {
		return selectInt(path);
	}

	public int getInt(String path, int dflt) {
		return selectInt(path, dflt);
	}

	public int getInt(String path, int dflt, int base) {
		return selectInt(path, dflt, base);
	}

	public int intValue(String path) {
		return selectInt(path);
	}

	public int intValue(String path, int dflt) {
		return selectInt(path, dflt);
	}

	public long getLong(String path) {
		return selectLong(path);
	}

	public long getLong(String path, long dflt) {
		return selectLong(path, dflt);
	}

	public long getLong(String path, long dflt, int base) {
		return selectLong(path, dflt, base);
	}

	public long longValue(String path) {
		return selectLong(path);
	}

	public long longValue(String path, long dflt) {
		return selectLong(path, dflt);
	}

	public long longValueOr(String path, long dflt) {
		return selectLong(path, dflt);
	}

	public double getDouble(String path) {
		return selectDouble(path);
	}

	public double getDouble(String path, double dflt) {
		return selectDouble(path, dflt);
	}

	public double doubleValue(String path, double dflt) {
		return selectDouble(path, dflt);
	}

	public float floatValue(String path, float dflt) {
		return selectFloat(path, dflt);
	}

	public Date getDate(String path) {
		return selectDate(path);
	}

	public Collection values(String path) {
		return selectCollection(path);
	}

	/**
	 * The text of each node at the path, in order, or null when there is none.
	 */
	public List getStringList(String path) {
		List nodes = selectNodes(path);
		if (nodes == null)
			return null;
		List texts = new ArrayList(nodes.size());
		for (Object n : nodes)
			texts.add(((XNode) n).getText());
		return texts;
	}

	public XmlElement element(String path) {
		return findElement(path);
	}

	public XmlElement getElement(String path) {
		return findElement(path);
	}

	public XmlElement selectElement(String path) {
		return findElement(path);
	}

	public XmlElement child(String path) {
		return findElement(path);
	}

	public List getElements(String path) {
		return selectList(path);
	}

	public List selectElements(String path) {
		return selectList(path);
	}

	public List children(String path) {
		return selectList(path);
	}

	public List elements() {
		return getChildren();
	}

	/**
	 * The child elements; an empty list, not null, when there are none.
	 */
	public List getChildElements() {
		return children == null ? new ArrayList() : children;
	}

	public List attributes() {
		return getAttributes();
	}

	public void add(XmlElement child) {
		addChild(child);
	}

}
