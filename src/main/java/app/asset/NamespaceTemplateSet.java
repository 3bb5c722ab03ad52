/*
 * Describes a namespace's templates through asset.namespace.template.metadata.generate. The
 * templates child of the reply is parsed into a NamespaceTemplateList.
 */
package app.asset;

public class NamespaceTemplateSet extends NamedObject
{
	private Namespace namespace;
	private boolean includeNamespace;

	public NamespaceTemplateSet(Namespace ns) {
		this(ns, false);
	}

	public NamespaceTemplateSet(Namespace ns, boolean includeNamespace) {
		this.namespace = ns;
		this.includeNamespace = includeNamespace;
	}

	protected NamespaceTemplateList parseTemplates(XmlElement result) {
		// If findElement returns null, the resulting NamespaceTemplateList holds null templates.
		return new NamespaceTemplateList(result.findElement("templates"));
	}

	@Override
	public String typeName() {
		return "NamespaceTemplateSet";
	}

	@Override
	protected String describeService() {
		return "asset.namespace.template.metadata.generate";
	}

	@Override
	public String identity() {
		return this.namespace.getPath();
	}

	@Override
	protected void buildArgs(ArgWriter args) {
		args.put("namespace", this.namespace.getPath());
		// for=namespace is sent only when requested; the one-argument constructor leaves it off.
		if (this.includeNamespace) {
			args.put("for", "namespace");
		}
	}

	@Override
	protected Object parseResult(XmlElement result) {
		return parseTemplates(result);
	}
}
