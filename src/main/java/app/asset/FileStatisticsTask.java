package app.asset;

import arc.mf.client.agent.task.Task;

import java.io.File;

/**
 * Task that walks a {@link File} and counts its directories, files, readable
 * files and the total bytes of the files it visits.
 */
public class FileStatisticsTask extends Task implements FileVisitor2 {

    /**
     * Counters are changed only in visitFile, from the walking thread.
     */
    private long totalBytes;
    private long files;
    private long readableFiles;
    private long directories;
    private long hiddenFiles;
    // the object to act on
    private File file;
    // the number of entries counted as visited
    private long visited;
    private boolean followSymLinks;

    /**
     * @param file
     * @param followSymLinks
     */
    public FileStatisticsTask(File file, boolean followSymLinks) {
        // The followSymLinks flag is set after construction; the other constructors leave it false.
        this(null, null, file);
        this.followSymLinks = followSymLinks;
    }

    /**
     * Assumes no parent task.
     *
     * @param file
     */
    public FileStatisticsTask(File file) {
        this(null, null, file);
    }



    /**
     * Basic constructor.
     *
     * @param parent
     * @param name
     * @param file
     */
    public FileStatisticsTask(Task parent, String name, File file) {
        super(parent, "file.statistics");
        this.file = file;
        directories = 0;
        files = 0;
        hiddenFiles = 0;
        readableFiles = 0;
        visited = 0;
        totalBytes = 0;
    }

    public File getFile() {
        return this.file;
    }

    public long getFiles() {
        return this.files;
    }

    public long getReadableFiles() {
        return readableFiles;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * Counts one entry; a directory is counted but not descended into here.
     */
    @Override
    public void visitFile(File f) {
        final boolean visitAsFile;
        boolean readable = true;
        
        if (FileUtils.isSymlink(f)) {
            // A followed link to a directory counts as a directory and a link to a file counts as
            // a file.
            if (followSymLinks) {
                if (f.isDirectory()) {
                    visitAsFile = false;
                    directories++;
                } else {
                    visitAsFile = true;
                }
            }else {
                // symlinks that are not followed count as hidden and readable
                visitAsFile = false;
                // An unfollowed link counts as hidden and readable but not as a file, so
                // readableFiles can be higher than files.
                hiddenFiles++;
                readableFiles++;
            }
        } else if (f.isDirectory()) {
            visitAsFile = false;
            directories++;
        } else {
            visitAsFile = true;
        }
        
        if (visitAsFile) {
            files++;
            if (f.canRead()) {
                readableFiles++;
            } else {
                readable = false;
            }
        }

        // Unreadable files are left out of visited and totalBytes; directories and links always
        // count as visited.
        if (readable) {
            visited++;
            if (visitAsFile) {
                totalBytes += f.length();
            }
        }

    }

    @Override
    public boolean shouldContinue() {
        if (isAborting()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void runTask() {
        // The root is counted here because the walker only hands its children to the visitor.
        visitFile(getFile());
        // Walking into subdirectories is always on.
        FileTreeWalker.walk(getFile(), true, this, followSymLinks);

    }

}
