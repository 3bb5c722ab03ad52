/*
 * Metadata definition for a namespace template, built from a template XML element. The element's
 * type attribute is split into a metadata namespace and a name, and its definition element becomes
 * the XPath definition. Requirement, scope and binding come from the constructor arguments and are
 * parsed case-insensitively by the nested enums.
 */
package arc.mf.model.asset.namespace.template;

import app.asset.MetadataNamespaceRef;
import app.asset.XPathDefinition;
import app.asset.XmlElement;
import arc.mf.model.asset.document.MetadataDefinition;
import arc.mf.model.asset.document.MetadataDefinition.Requirement;
import arc.mf.model.asset.document.MetadataDocument;

public class NamespaceTemplate extends MetadataDefinition {
	
	private NamespaceTemplate.Scope scope;
	
	private NamespaceTemplate.Binding binding;

	public NamespaceTemplate(XmlElement nodeTemplate, String scope, String binding, String requirement) {
		super(null, new MetadataNamespaceRef(MetadataDocument.extractNamespace(nodeTemplate.selectText("@type"))), MetadataDocument.extractName(nodeTemplate.selectText("@type")), new XPathDefinition(null, nodeTemplate.findElement("definition")));
		// An explicit requirement argument wins; otherwise the element's requirement attribute is
		// used, and "mandatory" applies when that is absent.
		setRequirement(Requirement.requirement(requirement == null ? nodeTemplate.selectTextOrDefault("@requirement", "mandatory") : requirement));
		setScope(NamespaceTemplate.Scope.scope(scope));
		setBinding(NamespaceTemplate.Binding.binding(binding));
	}

	public void setScope(NamespaceTemplate.Scope scope) {
		this.scope = scope;	
	}

	public void setBinding(NamespaceTemplate.Binding binding) {
		this.binding = binding;
		
	}

	public enum Scope {
		ALL,
		SELF,
		DESCENDANTS;
		
		/**
		 * Null text gives SELF, matching ignores case so "descendants" gives DESCENDANTS, and
		 * unrecognised text gives null.
		 */
		public static Scope scope(String text) {
			if (text == null) {
				return SELF;
			}
			Scope[] f = values();
			for (int i = 0; i < f.length; i++) {
				if (f[i].name().equalsIgnoreCase(text)) {
					return f[i];
				}
			}
			return null;
		}

		/**
		 * This returns ALL, whereas scope returns SELF for null text.
		 */
		public static Scope defaultValue() {
			return ALL;
		}
	}
	
	public enum Binding {
		CONSTANT,
		DEFAULT;
		
		/**
		 * Null text gives DEFAULT, matching ignores case, and unrecognised text gives null.
		 */
		public static NamespaceTemplate.Binding binding(String text) {
			if (text == null) {
				return DEFAULT;
			}
			NamespaceTemplate.Binding[] f = values();
			for (int i = 0; i < f.length; i++) {
				if (f[i].name().equalsIgnoreCase(text)) {
					return f[i];
				}
			}
			return null;
		}

		public static NamespaceTemplate.Binding defaultValue() {
			return DEFAULT;
		}

	}
}
