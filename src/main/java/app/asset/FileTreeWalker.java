package app.asset;

import java.io.File;
import java.util.Stack;

/**
 * Walks the entries of a directory, passing them to a {@link FileVisitor2}.
 */
public class FileTreeWalker {

    /**
     * Walks the given file. A <code>null</code> file makes the visitor visit
     * the file system roots.
     *
     * @param f
     * @param recurse
     * @param visitor
     * @param followSymLinks
     */
    public static void walk(File f, boolean recurse, FileVisitor2 visitor, boolean followSymLinks) {
        walk(f, recurse, visitor, new Stack(), followSymLinks);
    }

    /**
     * Walks the given file. Symbolic links are only walked into when
     * <code>followSymLinks</code> is set and they point at a directory.
     *
     * @param f
     * @param recurse
     * @param visitor
     * @param s
     * @param followSymLinks
     */
    public static void walk(File f, boolean recurse, FileVisitor2 visitor, Stack s, boolean followSymLinks) {
        // A null file visits only the roots; it does not descend into them.
        if (f == null) {
            File[] roots = File.listRoots();
            for (File root : roots) {
                visitor.visitFile(root);
                if (visitor.shouldContinue() == false) {
                    return;
                }
            }

        } else {
            final boolean recurseThis;
            if (FileUtils.isSymlink(f)) {
                if (followSymLinks && f.isDirectory()) {
                    recurseThis = true;
                } else {
                    recurseThis = false;
                }
            } else {
                if (f.isDirectory()) {
                    recurseThis = true;
                } else {
                    recurseThis = false;
                }
            }
            // Children go through DirectoryFilter, which is given the visitor and the stack.
            if (recurseThis) {
                // The array from listFiles is discarded; all the work happens in the filter.
                f.listFiles(new DirectoryFilter(visitor, recurse, s, followSymLinks));
            }
        }

    }

}
