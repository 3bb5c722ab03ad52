package arc.file.matching.metadata;

import arc.exception.NotFoundException;

public class ExTransformerNotFound extends NotFoundException {

	/**
	 * This exception is thrown if a Transformer cannot be found.
	 * 
	 * @param xltName the name of the XSL template
	 */
	public ExTransformerNotFound(final String xltName) {

		// The quoted name is the template name exactly as passed, so a null name shows as 'null'.
		super("XSL Template not found '" + xltName + "'");
	}

}
