/*
 * Callbacks for a directory walk: shouldContinue is checked before each visit and before
 * recursing.
 */
package app.asset;

import java.io.File;

public interface FileVisitor2 {
	
	public boolean shouldContinue();
	
	public void visitFile(File file);
}
