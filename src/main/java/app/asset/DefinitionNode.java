package app.asset;

import arc.xml.XmlDocDefinition;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Defines an element of a document: its name, the type of its value, how often it may occur
 * within its parent, and the elements and attributes it may hold.
 */
public class DefinitionNode {

	private final String name;
	private final DataType type;
	private final String description;
	private final int minOccurs;
	private final int maxOccurs;
	private final List children = new ArrayList();
	private final List attributes = new ArrayList();

	public DefinitionNode(String name, DataType type, String description, int minOccurs, int maxOccurs) {
		this.name = name;
		this.type = type;
		this.description = description;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
	}

	public void addChild(DefinitionNode child) {
		children.add(child);
	}

	public void addAttribute(XmlAttributeDefinition attribute) {
		attributes.add(attribute);
	}

	/**
	 * Checks the element against this definition: each defined child must occur within its
	 * bounds, each attribute with a minimum of 1 must be there, and the values must parse as
	 * their types. Unless undefined content is allowed, a child or attribute that is not defined
	 * fails. With recurse set, the children are checked against their own definitions.
	 *
	 * @param path the path of the element, used in the error
	 */
	public void validate(String path, XmlElement element, boolean allowUndefined, boolean recurse)
			throws XmlDocDefinition.ExInvalidXpath, ParseException {
		// The checks run in a fixed order: defined attributes, undefined attributes, child counts,
		// then undefined children. The first failure throws, so only one error is reported.
		for (Object o : attributes) {
			XmlAttributeDefinition ad = (XmlAttributeDefinition) o;
			XAttribute attr = element.getAttribute(ad.name);
			if (attr == null) {
				if (ad.minOccurs > 0) {
					throw new XmlDocDefinition.ExInvalidXpath(path + "/@" + ad.name, "missing mandatory attribute");
				}
			} else {
				// A present attribute's value must parse as its type, or the type's ParseException
				// propagates.
				ad.type.parse(attr.getText());
			}
		}
		// When the element has no attributes, getAttributes is null and this check is skipped.
		if (!allowUndefined && element.getAttributes() != null) {
			for (Object o : element.getAttributes()) {
				XAttribute attr = (XAttribute) o;
				if (findAttribute(attr.getName()) == null) {
					throw new XmlDocDefinition.ExInvalidXpath(path + "/@" + attr.getName(), "attribute is not defined");
				}
			}
		}
		for (Object o : children) {
			DefinitionNode cd = (DefinitionNode) o;
			Collection matches = element.getChildrenNamed(cd.name);
			int n = matches == null ? 0 : matches.size();
			// For example, minOccurs 1 and maxOccurs 1 with two matching children gives "occurs 2
			// times, expected 1 to 1".
			if (n < cd.minOccurs || n > cd.maxOccurs) {
				throw new XmlDocDefinition.ExInvalidXpath(path + "/" + cd.name,
						"occurs " + n + " times, expected " + cd.minOccurs + " to " + cd.maxOccurs);
			}
			if (matches != null) {
				for (Object m : matches) {
					XmlElement child = (XmlElement) m;
					// A child is type-checked only when its definition has a type and the child
					// has a value.
					if (cd.type != null && child.hasValue()) {
						cd.type.parse(child.getText());
					}
					// Without recurse, only counts and values of direct children are checked;
					// grandchildren are not.
					if (recurse) {
						// The child's path is extended, for example "/asset/meta", and errors
						// below it carry that prefix.
						cd.validate(path + "/" + cd.name, child, allowUndefined, recurse);
					}
				}
			}
		}
		if (!allowUndefined && element.getChildren() != null) {
			for (Object o : element.getChildren()) {
				XmlElement child = (XmlElement) o;
				if (findChild(child.getName()) == null) {
					throw new XmlDocDefinition.ExInvalidXpath(path + "/" + child.getName(), "element is not defined");
				}
			}
		}
	}

	private DefinitionNode findChild(String childName) {
		for (Object o : children) {
			DefinitionNode cd = (DefinitionNode) o;
			// The first definition with the name wins.
			if (cd.name.equals(childName)) {
				return cd;
			}
		}
		return null;
	}

	private XmlAttributeDefinition findAttribute(String attributeName) {
		for (Object o : attributes) {
			XmlAttributeDefinition ad = (XmlAttributeDefinition) o;
			if (ad.name.equals(attributeName)) {
				return ad;
			}
		}
		return null;
	}
}
