package arc.file.matching;

import app.asset.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A service that consumes the files of a construct in place of the default asset creation: its
 * name, its argument text and the values added to those arguments for each file.
 */
public class ConsumerService {

	private String name;
	private String args;
	private List<Addition> additions;

	/**
	 * @param name
	 *            the service name, or "variable:NAME" for a name given by an import variable.
	 * @param args
	 *            the argument text (XML elements), or null.
	 */
	public ConsumerService(String name, String args) {
		this.name = name;
		this.args = args;
		this.additions = new ArrayList<Addition>();
	}

	public String getName() {
		return name;
	}

	/**
	 * The argument text of the service, or null.
	 */
	public String getArgs() {
		return args;
	}

	public void addAddition(Addition addition) {
		additions.add(addition);
	}

	public boolean hasAdditions() {
		return !additions.isEmpty();
	}

	public List<Addition> getAdditions() {
		return additions;
	}

	/**
	 * A value of the consumed file (its namespace, name, type, metadata, a variable...) added to
	 * the service arguments.
	 */
	public static class Addition {

		private String target;
		private String element;
		private As as;

		/**
		 * @param target
		 *            the value added: "namespace", "name", "meta", "variable:NAME"...
		 * @param element
		 *            the argument element that receives it, or null for the target's own element.
		 * @param as
		 *            how the value is added.
		 */
		public Addition(String target, String element, As as) {
			this.target = target;
			this.element = element;
			this.as = as;
		}

		public String getTarget() {
			return target;
		}

		/**
		 * Adds the value to the arguments. A null value adds nothing.
		 * 
		 * @param args
		 *            the arguments.
		 * @param elementName
		 *            the default name of the argument element.
		 * @param value
		 *            the value: text, or an XmlElement for metadata.
		 */
		public void apply(XmlElement args, String elementName, Object value) {
			if (value == null) {
				return;
			}
			String name = element != null ? element : elementName;
			// as must not be null: switching on a null enum throws NullPointerException.
			switch (as) {
			case ELEMENT:
				if (value instanceof XmlElement) {
					// The rename is applied to the element returned by copy(), not to the value
					// passed in.
					XmlElement e = ((XmlElement) value).copy();
					// A null name keeps the metadata element's own name.
					if (name != null) {
						e.setName(name);
					}
					args.addChild(e);
				} else {
					args.addChild(new XmlElement(name, value.toString()));
				}
				break;
			case VALUE:
				// VALUE overwrites the value of an existing element of that name, so repeated
				// additions keep only the last value, whereas ELEMENT adds one element per call.
				XmlElement existing = args.element(name);
				if (existing == null) {
					args.addChild(new XmlElement(name, valueText(value)));
				} else {
					existing.setValue(valueText(value));
				}
				break;
			case XML:
				// With no element name the children go straight into the arguments.
				XmlElement parent = name == null ? args : args.element(name);
				if (parent == null) {
					parent = new XmlElement(name);
					args.addChild(parent);
				}
				if (value instanceof XmlElement) {
					// Only the value's child elements are added, not the value element itself.
					parent.addChildren(((XmlElement) value).elements());
				} else {
					parent.setValue(value.toString());
				}
				break;
			}
		}

		private static String valueText(Object value) {
			if (value instanceof XmlElement) {
				// Metadata given as a VALUE contributes only its text.
				return ((XmlElement) value).getText();
			}
			return value.toString();
		}

		/**
		 * How an addition puts its value into the arguments.
		 */
		public enum As {
			/**
			 * As a new element.
			 */
			ELEMENT,
			/**
			 * As the value of the element (created when missing).
			 */
			VALUE,
			/**
			 * As the child elements of the element (the arguments themselves when unnamed).
			 */
			XML
		}
	}
}
