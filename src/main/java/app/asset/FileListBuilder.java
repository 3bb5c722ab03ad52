package app.asset;

import java.io.File;
import java.util.List;

/**
 * prefix and flatten are public and can be changed after construction; the getters read the live
 * fields.
 */
public class FileListBuilder {
    public String prefix;
    public boolean flatten = false;

    public FileListBuilder(String prefix, boolean flatten) {
        this.prefix = prefix;
        this.flatten = flatten;
    }

    /**
     * Gets the prefix.
     */
    public String getPrefix() {
        return prefix;
    }
    
    /**
     * Gets the flatten flag.
     */
    public boolean isFlatten() {
        return flatten;
    }
    
    /**
     * Is this enabled?
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Builds copy specifications for the given files. Each destination is the
     * prefix followed by the file's path relative to srcFile, if the file lies
     * under srcFile, otherwise the prefix followed by the file's name.
     * 
     * @param srcFile
     *            Source file which provides context to resolve relativity
     * @param sourceFiles
     *            List of files to copy.
     * @return List with source and destinations.
     */
    public List buildList(File srcFile, List sourceFiles) {
        // Anything to do?
        if (sourceFiles == null) {
            // A null list gives null. An empty list also gives null, because list is created only
            // by the first append.
            return null;
        }

        // Create the list
        List list = null;
        String srcPath = FileUtils.toUnixPath(srcFile);
        for (int j = 0; j < sourceFiles.size(); j++) {
            // Get the source file
            File sourceFile = (File) sourceFiles.get(j);

            // Path of the file
            String dstPath = FileUtils.toUnixPath(sourceFile);

            // Start with the prefix
            String dstPathString = getPrefix();

            // Does the file lie under the source context path? If so then we
            // append the remainder of its path to the prefix.
            if (dstPath.startsWith(srcPath)
                    && (dstPath.length() == srcPath.length() || srcPath.endsWith("/")
                            || dstPath.charAt(srcPath.length()) == '/')) {
                // The destination is the prefix with text appended and no separator inserted. With
                // prefix "out", source "/data/in" and file "/data/in/x/y.txt" the result is
                // "out/x/y.txt"; a file "/other/z.txt" gives "outz.txt".
                dstPathString = dstPathString + dstPath.substring(srcPath.length());
            } else {
                // No -- just add the name of the file to the end of the prefix.
                dstPathString = dstPathString + sourceFile.getName();
            }

            // Create the file copy specification
            File dstFile = new File(dstPathString);
            // getAbsolutePath resolves a relative prefix against the working directory.
            list = CollectionUtils.appendItem(list,
                    new FileCopySpec(sourceFile.getAbsolutePath(),
                            dstFile.getAbsolutePath(), this.isFlatten()));
        }

        return list;
    }
}
