/*
 * Turns a templates element into NamespaceTemplate objects. Each metadata child is paired with the
 * scope and binding of the settings entry that has the same type.
 */
package app.asset;

import arc.mf.model.asset.namespace.template.NamespaceTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NamespaceTemplateList
{
	private List templates;
	
	public NamespaceTemplateList(XmlElement element)
	{
		// A null element, or one with no metadata list, leaves templates null rather than empty,
		// so callers of getTemplates must check for null.
		if (element == null) {
			this.templates = null;
		} else {
			List list = element.selectList("metadata");
			if (list == null) {
				this.templates = null;
			} else {
				this.templates = new ArrayList(list.size());
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					XmlElement metadata = (XmlElement) iterator.next();
					String type = metadata.selectText("@type");
					// Scope and binding are looked up from the outer element, not the metadata
					// child, and selected by this entry's type attribute.
					String scope = element.selectText("settings/metadata[@type='" + type + "']/scope");
					String binding = element.selectText("settings/metadata[@type='" + type + "']/binding");
					this.templates.add(new NamespaceTemplate(metadata, scope, binding, null));
				}
			}
		}
	}
	
	public List getTemplates()
	{
		return this.templates;
	}
}
