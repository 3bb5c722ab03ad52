package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.file.matching.parser.ExSyntaxError;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.List;

/**
 * Interface for the tranformer.
 * 
 */
public interface PathTransformer {

	/**
	 * Method to construct the static path and attach replacements.
	 * 
	 * @param trPath
	 *            Path to inspect and alter with metadata (if present).
	 * @param meta
	 *            Optional metadata to used
	 * @return Transformed path
	 * @throws NamedFunction.InvalidNumberOfArguments
	 * @throws ExSyntaxError
	 * @throws ParseException
	 * @throws IOException
	 * @throws MissingElementContextException
	 * @throws FunctionErrorException
	 * @throws XmlDocType.ExInvalid
	 * @throws HierarchicalId.ExNotHierarchicalId
	 */
	List search(File trPath, File meta)
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ExSyntaxError, FunctionErrorException, MissingElementContextException, NamedFunction.InvalidNumberOfArguments, IOException, ParseException;
}
