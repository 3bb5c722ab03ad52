package app.asset;

import java.io.File;

/**
 * Visits the files of a tree walk; the result says whether the file matched.
 */
public interface AbstractVisitor {

	/**
	 * Called once per file; a true result counts the file as a match.
	 */
	boolean visit(File f);
}
