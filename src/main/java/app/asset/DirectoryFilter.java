package app.asset;

import java.io.File;
import java.io.FileFilter;
import java.util.Stack;

/**
 * Note: while this class implements the FileFilter interface, it
 *       never accepts anything.  It simply passes each file to the
 *       handler and walks into it when recursing. 
 */
class DirectoryFilter implements FileFilter {

	final FileVisitor2 			handler;
	final boolean 				recurse;
	/**
	 * Shared with the walker for recursion and handed unchanged to each nested walk.
	 */
	final Stack					pending;
	final boolean 				followLinks;
	
	//--------------------------------------------------------------------------------
	// Creator
	//--------------------------------------------------------------------------------

	DirectoryFilter(FileVisitor2 handler, boolean recurse, Stack pending, boolean followLinks) {

		this.handler 	 = handler;
		this.recurse 	 = recurse;
		this.pending 	 = pending;
		this.followLinks = followLinks;
	}

	
	//--------------------------------------------------------------------------------
	// Instance Methods
	//--------------------------------------------------------------------------------
	
	@Override
	public boolean accept(File dir) {

		// The handler is asked again after the visit, since visiting may itself stop the walk.
		if (handler.shouldContinue()) {
			handler.visitFile(dir);
		}
		
		if (handler.shouldContinue()) {
			
			if (recurse) {
				FileTreeWalker.walk(dir, recurse, handler, pending, followLinks);
			}
		}
		
		// Always rejects, so the listing result is empty; all work happens through the handler.
		return false;
	}
}
