package app.asset;

/**
 * Classifies a metadata definition by its source, tag and namespace; any of them may be null.
 */
public class MetadataClassifier implements DefinitionParent {

	private String source;
	private String tag;
	private String namespace;

	public MetadataClassifier(String source, String tag, String namespace) {
		this.source = source;
		this.tag = tag;
		this.namespace = namespace;
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	public String getNamespace() {
		return namespace;
	}
}
