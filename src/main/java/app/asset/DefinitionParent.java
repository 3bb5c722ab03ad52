package app.asset;

/**
 * Where a metadata definition comes from: the source, tag and namespace that classify it. They are
 * written as attributes of the definition's element.
 */
public interface DefinitionParent {

	/**
	 * The source, tag and namespace are separate values; none is derived from the others.
	 */
	String getSource();

	String getTag();

	String getNamespace();
}
