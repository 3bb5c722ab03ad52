package app.asset;

import java.io.File;
import java.util.List;

/**
 * Transforms a metadata object to another metadata object.
 * 
 * 
 */
public interface MetadataTransformer {

	/**
	 * Does this metadata transformer accept the supplied element as input?
	 * 
	 * @param root
	 *            Input to check
	 * @return true if the element can be handled/is accepted, otherwise false.
	 */
	boolean accepts(XmlElement root);

	/**
	 * Method used to perform the transformation on the supplied element
	 * 
	 * @param root
	 *            Element to transform
     * @param file 
     *            File associated with the element.
	 */
	void transform(XmlElement root, File file);

	/**
	 * Flag showing whether the deconstructor must run.
	 * 
	 * @return true if must run, otherwise false.
	 */
	boolean isEnabled();

	/**
	 * The elements produced by the last transformation.
	 */
	List getResults();
}
