package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.file.matching.parser.ExSyntaxError;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.io.File;
import java.text.ParseException;
import java.util.List;

/**
 * Interface to determine the extraction method for an asset.
 * 
 */
public interface ExtractionTask {

    /**
     * Extraction method.
     * 
     * @param file
     *            the asset to operate against.
     * @param newRoot 
     * @return
     */
    List search(File file, File newRoot)
            throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid,
            ExSyntaxError, FunctionErrorException,
            MissingElementContextException,
            NamedFunction.InvalidNumberOfArguments, ParseException;

    boolean isReturnDocument();

    void enableDebug();

    /**
     * The options expose load(File), which turns a file into an XmlElement and may throw
     * IOException.
     */
    public MatcherOptions getParser();
}
