/*
 * Holds a metadata document definition: its namespace, an XPathDefinition tree of element
 * definitions, and settings such as requirement, note, instructions and target kind. The
 * constructors settle the qualified name stored on the tree and mark it as an XML document type.
 * load walks an XML instance and turns each leaf value and attribute into the default value of the
 * matching element definition.
 */
package arc.mf.model.asset.document;

import app.asset.DefinitionParent;
import app.asset.ElementDefinition;
import app.asset.MetadataNamespaceRef;
import app.asset.ObjectStack;
import app.asset.XAttribute;
import app.asset.XmlDocumentType;
import app.asset.XmlElement;
import app.asset.XPathDefinition;
import app.asset.ValueUtil;
import arc.mf.xml.defn.Value;

import java.util.List;

public class MetadataDefinition {

	public static enum Requirement {
		
		OPTIONAL,
		MANDATORY,
		;
	
		/**
		 * Matching ignores case, so "optional" gives OPTIONAL. An unknown or null string gives
		 * null rather than the default.
		 */
		public static Requirement requirement(String requirement) {
			for(Requirement r : values()) {
				if (r.name().equalsIgnoreCase(requirement)) {
					return r;
				}
			}
			return null;
		}
	
		public static Requirement defaultValue() {
			return MANDATORY;
		}
	}

	private MetadataNamespaceRef namespace;
	
	private XPathDefinition values;
	
	private Requirement requirement;

	private String note;
	
	private DefinitionParent parent;
	
	private String instructions;
	
	private Boolean sourceOfTruth;
	
	private DocumentFor documentFor;
	
	private boolean enabled;
	
	/**
	 * The one qualified string is split into namespace and name through MetadataDocument before
	 * the shared constructor runs.
	 */
	public MetadataDefinition(DefinitionParent parent, String name, XmlElement rootElement) {
		this(parent, new MetadataNamespaceRef(MetadataDocument.extractNamespace(name)), MetadataDocument.extractName(name), new XPathDefinition(null, rootElement));
	}
	
	public MetadataDefinition(DefinitionParent parent, MetadataNamespaceRef namespace, String name) {
		this(parent, namespace, name, new XPathDefinition((String)null));
	}
	
	public MetadataDefinition(DefinitionParent parent, MetadataNamespaceRef namespace, String name, XmlElement element) {
		this(parent, namespace, name, new XPathDefinition(null, element));
	}
	
	/**
	 * The stored name gains a namespace prefix unless the namespace is the default one or the name
	 * already starts with that prefix. With namespace "ns1", the name "doc" becomes "ns1:doc", and
	 * "ns1:doc" stays as it is. A new definition starts MANDATORY and enabled.
	 */
	public MetadataDefinition(DefinitionParent parent, MetadataNamespaceRef namespace, String name, XPathDefinition values) {
		this.parent = parent;
		this.namespace = namespace;
		this.values = values;
		
		String ns = null;
		int pos = name.indexOf(':');
		if (pos != -1) {
			ns = name.substring(0, pos);
		}
		if (namespace.isDefault() || ValueUtil.equal(namespace.getNamespace(), ns)) {
			// Name needs no namespace prefix.
		} else {
			name = namespace.getNamespace() + ":" + name;
		}
		if (!ValueUtil.equal(this.values.getName(), name)) {
			this.values.setName(name);
		}
		this.values.setType(XmlDocumentType.INSTANCE);
		
		requirement = Requirement.defaultValue();
		enabled = true;
	}

	public DefinitionParent getParent() {
		return parent;
	}
	
	public String getName() {
		return values.getName();
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public void setSourceOfTruth(Boolean sourceOfTruth) {
		this.sourceOfTruth = sourceOfTruth;
	}

	public void setDocumentFor(DocumentFor documentFor) {
		this.documentFor = documentFor;
	}

	public Requirement getRequirement() {
		return requirement;
	}

	public void setRequirement(Requirement requirement) {
		this.requirement = requirement;
	}

	public String getQualifiedName() {
		return getName();
	}

	public XPathDefinition getValues() {
		return values;
	}
	
	public ElementDefinition find(ObjectStack stack) {
		return getValues().findDefinition(stack);
	}

	/**
	 * Paths start empty, so a top-level leaf "title" is looked up as "title".
	 */
	public void load(XmlElement element) {
		loadElements("", element.elements());
	}

	private void loadElements(String path, List<XmlElement> elements) {
		if (elements == null) {
			return;
		}
		for(XmlElement element : elements) {
			List<XAttribute> attributes = element.attributes();
			if (attributes != null) {
				for(XAttribute a : attributes) {
					// Each attribute value is wrapped in an element named "v" so it can go through
					// the same Value conversion as a leaf element.
					XmlElement v = new XmlElement("v", a.value());
					applyValue(path + element.name() + "/@" + a.name(), v);
				}
			}
			if (element.hasChildren()) {
				loadElements(path + element.name() + "/", element.elements());
				continue;
			}
			// Leaf elements are looked up by the accumulated path.
			applyValue(path + element.name(), element);
		}
	}
	
	/**
	 * A path with no definition is ignored. So is a value that cannot be converted to the
	 * definition's type, because any Throwable is caught. In both cases the definition keeps its
	 * previous default.
	 */
	private void applyValue(String path, XmlElement element) {
		ElementDefinition _pd = values.findByPath(path);
		if (_pd == null) {
			return;
		}
		Value value = null;
		try {
			value = new Value(element, _pd.getType());
		} catch(Throwable t) {
			return;
		}
		_pd.setDefaultValue(value);
	}

	public boolean isEnabled() {
		return enabled;
	}

}
