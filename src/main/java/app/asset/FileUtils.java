/*
 * Static helpers for deleting, moving, creating and inspecting files and directories, plus
 * file-name and path-string utilities. Recursive deletion runs deleteContents and deleteEntry into
 * each other, calling Task.abortCurrent before each entry and reporting each directory removal
 * through an optional DeleteCallback2. Two volatile flags, when true, print deletes and moves with
 * the caller's stack trace. A cached flag records that POSIX modes are unsupported after one
 * failed attempt so that later calls skip it. Move failures become IOExceptions whose messages
 * state which of source and destination exist afterward.
 */
package app.asset;

import arc.utils.DateTime;
import arc.utils.Task;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FileUtils {
    /**
     * When true, deleteFile takes its logging branch with File.delete before the strict check is
     * ever reached.
     */
    private static volatile boolean verboseDelete = false;
    /**
     * When true, both successful and failed moves are printed with a stack trace.
     */
    private static volatile boolean verboseMove = false;
    private static FileWatcher fileWatcher = null;
    /**
     * Null until setUnixMode first resolves it; once false, setUnixMode returns false at once.
     */
    private static volatile Boolean unixModeSupported = null;

    public static boolean isSymlink(final File file) {
        return Files.isSymbolicLink(file.toPath());
    }

    public static boolean deleteTree(final File file) throws IOException {
        return deleteTreeNotifying(file, null);
    }

    /**
     * Empties the directory first and then removes the entry itself; a plain file skips straight
     * to deletion. The length given to onDeleted is read before deleting and is -1 when there is
     * no callback. If any child fails, false is returned and file itself is left in place.
     */
    public static boolean deleteTreeNotifying(final File file, final DeleteCallback2 callback) throws IOException {
        if (!deleteContents(file, callback)) return false;
        Task.abortCurrent();

        final long length = (callback == null) ? -1 : file.length();
        if (deleteQuietly(file)) {
            if (callback != null) callback.onDeleted(file, length);
            return true;
        } else {
            if (callback != null) callback.onDeleteFailed(file);
            return false;
        }
    }

    /**
     * Non-strict deletion with no callback; the four-argument form does the work.
     */
    public static boolean deleteContents(final File dir) throws IOException {
        return deleteContents(dir, false);
    }

    public static boolean deleteContents(final File dir, final boolean strict) throws IOException {
        return deleteContents(dir, strict, null);
    }

    public static boolean deleteContents(final File dir, final DeleteCallback2 callback) throws IOException {
        return deleteContents(dir, false, callback);
    }

    /**
     * Returns true for anything that is not a directory, including a missing path. Subdirectories
     * go through deleteEntry, which recurses back here, while plain files use deleteQuietly and so
     * never reach the callback. A failed entry makes the result false but the loop carries on; any
     * throwable during iteration gives false.
     */
    public static boolean deleteContents(final File dir, final boolean strict, final DeleteCallback2 callback) throws IOException {
        if (!dir.isDirectory()) return true;

        final DirectoryStream ds = Files.newDirectoryStream(dir.toPath());
        boolean allDeleted = true;
        try {
            for (final Object o : ds) {
                Task.abortCurrent();
                final Path path = (Path) o;
                final File file = path.toFile();
                if (!(file.isDirectory() ? deleteEntry(path.toFile(), strict, callback) : deleteQuietly(file))) allDeleted = false;
            }
        } catch (final Throwable t) {
            return false;
        } finally {
            // Runs on the early return from the catch as well, so the directory stream is always
            // closed.
            ds.close();
        }
        return allDeleted;
    }

    /**
     * Depth-first: all children first, then the now-empty directory through deleteFile, so strict
     * mode can throw with the reason it failed. The callback hears onDeleted or onDeleteFailed for
     * this directory.
     */
    public static boolean deleteEntry(final File dir, final boolean strict, final DeleteCallback2 callback) throws IOException {
        if (!deleteContents(dir, strict, callback)) return false;
        final long length = (callback == null ? -1 : dir.length());
        if (deleteFile(dir, strict)) {
            if (callback != null) callback.onDeleted(dir, length);
            return true;
        } else {
            if (callback != null) callback.onDeleteFailed(dir);
            return false;
        }
    }

    /**
     * Deletes the tree at dirToDelete, then walks up from its former parent removing directories
     * that are now empty, stopping at topDir. Returns false if the delete failed or topDir is null
     * or missing, and no pruning happens in those cases.
     */
    public static boolean deleteAndPruneEmptyParents(final File topDir, final File dirToDelete, final boolean strict, final DeleteCallback2 callback) throws IOException {
        final File originalParent = dirToDelete.getParentFile();
        final boolean deleted = deleteEntry(dirToDelete, strict, callback);
        if (!deleted) return false;

        if (topDir != null && topDir.exists()) {
            pruneEmptyDirs(topDir, originalParent, strict, callback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops at topDir (absolute paths compared ignoring case), at a directory that still has
     * entries, or where listFiles returns null. Example: with topDir /a and /a/b/c/d just deleted,
     * /a/b/c is removed if empty, then /a/b if empty, and the walk ends at /a.
     */
    private static void pruneEmptyDirs(final File topDir, final File parent, final boolean strict, final DeleteCallback2 callback) throws IOException {
        if (Strings.equalsIgnoreCaseNullSafe(topDir.getAbsolutePath(), parent.getAbsolutePath())) return;

        final File[] theFiles = parent.listFiles();
        if (theFiles == null || theFiles.length > 0) return;

        final File newParent = parent.getParentFile(); // Save it before we delete this one.

        final long length = (parent == null ? -1 : parent.length());
        if (deleteFile(parent, strict)) {
            if (callback != null) callback.onDeleted(parent, length);
        } else {
            if (callback != null) callback.onDeleteFailed(parent);
        }

        // Recurses even when the delete failed; the parent then still lists this directory and so
        // stops at the next level.
        pruneEmptyDirs(topDir, newParent, strict, callback);
    }

    /**
     * Non-strict delete that turns any throwable into false, so callers never see an exception;
     * null also gives false.
     */
    public static boolean deleteQuietly(final File file) {
        if (file == null) return false;
        try {
            return deleteFile(file, false);
        } catch (final Throwable t) {
            return false;
        }
    }

    /**
     * Three modes in priority order: the logging branch using File.delete, strict mode using
     * Files.delete which throws an IOException naming the cause, and otherwise File.delete, which
     * reports any failure only as false.
     */
    public static boolean deleteFile(final File file, final boolean strict) throws IOException {
        if (file == null) return false;
        if (verboseDelete) {
            final boolean deleted = file.delete();
            final String stack = StackTraces.currentStackText();
            System.out.println(LogWriter.format(3, "FILE-DELETE", "Delete: " + file.getAbsolutePath() + " [deleted=" + deleted + "]: " + stack, true));
            return deleted;
        } else if (strict) {
            try {
                final Path path = file.toPath();
                Files.delete(path);
                return true;
            } catch (final NoSuchFileException e) {
                // In strict mode a missing path yields false rather than an exception.
                return false;
            }
        } else {
            return file.delete();
        }
    }

    /**
     * Deletes the file, or the empty directory, and throws an IOException giving the reason when
     * that fails. A file that does not exist is not an error.
     */
    public static void delete(final File file) throws IOException {
        // Strict mode is used so that failures arrive as exceptions; the boolean result is not
        // needed.
        deleteFile(file, true);
    }

    /**
     * Goes through NIO, which follows symbolic links by default, so a link whose target is gone
     * reports false.
     */
    public static boolean exists(final File file) {
        return Files.exists(file.toPath());
    }

    /**
     * An existing destination is replaced.
     */
    public static boolean moveFile(final File from, final File to) throws IOException {
        return moveFileWithOption(from, to, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * A null option moves without replacing, so an existing target makes the move fail. Returns
     * true on success and false only for null arguments; every failure ends as an IOException.
     */
    public static boolean moveFileWithOption(final File from, final File to, final StandardCopyOption option) throws IOException {
        if (from == null || to == null) return false;
        try {
            final Path srcP = from.toPath();
            final Path dstP = to.toPath();
            if (option == null) Files.move(srcP, dstP); else Files.move(srcP, dstP, option);
            if (verboseMove) {
                boolean sameProvider = srcP.getFileSystem().provider() == dstP.getFileSystem().provider();
                String stack = StackTraces.currentStackText();
                System.out.println(LogWriter.format(3, "FILE-MOVE", "Moved " + from.getAbsolutePath() + " to " + to.getAbsolutePath() + ": mode=MOVE, same provider=" + sameProvider + ":\n" + stack, true));
            }
            return true;
        } catch (final NoSuchFileException e1) {
            if (!from.exists()) {
                final String msg = "Move failed: cannot move " + from.getAbsolutePath() + " to " + to.getAbsolutePath() + " Source file "+ from.getAbsolutePath() + " does not exist.";
                if (verboseMove) {
                    final String stack = StackTraces.currentStackText();
                    if (from.getParentFile() == null) {
                        System.out.println(LogWriter.format(3, "FILE-MOVE", msg + ":\n" + stack, true));
                    } else {
                        System.out.println(LogWriter.format(3, "FILE-MOVE", msg + ":\n" + stack, true));
                    }
                }
                throw new IOException(msg, e1);
            } else {
                final File parent = to.getParentFile();
                // The destination's parent exists, so the original exception is rethrown
                // unchanged; a throw from this catch is not caught by the general handler below.
                if (parent != null && parent.exists()) {
                    throw e1;
                } else {
                    final String msg = "Move failed: cannot move " + from.getAbsolutePath() + " to " + to.getAbsolutePath() + " Destination file "+ to.getAbsolutePath() + ". Parent path " + (parent == null ? "" : parent.getAbsolutePath()) + " not found. Source still exists.";
                    if (verboseMove) {
                        final String stack = StackTraces.currentStackText();
                        System.out.println(LogWriter.format(3, "FILE-MOVE", msg + ":\n" + stack, true));
                    }
                    throw new IOException(msg, e1);
                }
            }
        } catch (final Throwable t) {
            // Examine the state after the move.
            String msg;
            // For any other failure, checks both paths after the error and builds a message for
            // each of the four cases, adding modification times for whichever files still exist.
            if (exists(to)) {
                if (exists(from)) {
                    msg = "Move file " + from.getAbsolutePath() + " to " + to.getAbsolutePath() + " indicated a failure. Both source and destination files exist.";
                    msg += " The modification time of the source file is " + DateTime.format(new Date(from.lastModified()), true) + ", and the destination file is " + DateTime.format(new Date(to.lastModified()), true);
                } else {
                    msg = "Move file " + from.getAbsolutePath() + " to " + to.getAbsolutePath() + " indicated a failure. The source file no longer exists, and the destination file does exist.";
                    msg += " The modification time of the destination file is " + DateTime.format(new Date(to.lastModified()), true);
                }
            } else {
                if (exists(from)) {
                    msg = "Move file " + from.getAbsolutePath() + " to " + to.getAbsolutePath() + " indicated a failure. The destination does not exist.";
                    msg += " The modification time of the source file is " + DateTime.format(new Date(from.lastModified()), true);
                } else {
                    msg = "Move file " + from.getAbsolutePath() + " to " + to.getAbsolutePath() + " indicated a failure. Both the source and destination files do not exist.";
                }
            }
            if (verboseMove) {
                System.out.println(LogWriter.format(3, "FILE-MOVE", msg + " Failure: " + Log.stackTraceOf(t), true));
            }
            throw new IOException(msg, t);
        }
    }

    /**
     * Returns each dot-separated suffix of the last '/'-separated segment, longest first, or null
     * if it has no dot; "dir/x.tar.gz" gives ["tar.gz", "gz"]. A single trailing dot is dropped
     * first, so "a.b." gives ["b"].
     */
    public static List nameSegments(final String fileName) {
        if (fileName == null) return null;

        int pos = 0;
        String baseName = null;

        String thePath = fileName;
        pos = thePath.lastIndexOf('/');
        if (pos != -1) thePath = fileName.substring(pos + 1);
        if (thePath.endsWith(".")) thePath = thePath.substring(0, thePath.length()-1);

        pos = thePath.indexOf('.');
        if (pos == -1) return null;

        baseName = thePath.substring(pos + 1); // For "/zipx/res.arc.res", baseName = "arc.res"

        final List result = new ArrayList();
        result.add(baseName);
        pos = baseName.indexOf('.');
        while (pos != -1) {
            baseName = baseName.substring(pos + 1);
            result.add(baseName);
            pos = baseName.indexOf('.');
        }

        return result;
    }

    /**
     * Text after the last dot in the whole string: "a.tar.gz" gives "gz", and "a." or a name with
     * no dot gives null.
     */
    public static String extension(final String fileName) {
        if (fileName == null) return null;
        final int pos = fileName.lastIndexOf('.');
        if (pos == -1) return null;
        final String result = fileName.substring(pos + 1);
        if (result.length() == 0) return null;
        return result;
    }


    /**
     * If sep is absent the whole text is returned.
     */
    public static String substringAfterLast(final String text, final char sep) {
        if (text == null) return null;
        final int pos = text.lastIndexOf(sep);
        if (pos == -1) return text;
        return text.substring(pos + 1);
    }


    /**
     * Cuts at the last dot: "a.tar.gz" gives "a.tar", and a name with no dot is returned
     * unchanged.
     */
    public static String removeExtension(final String fileName) {
        if (fileName == null) return null;

        final int pos = fileName.lastIndexOf('.');
        if (pos == -1) return fileName;

        return fileName.substring(0, pos);
    }


    /**
     * Finds the deepest path shared by all files by comparing their root-to-leaf ancestor chains
     * position by position with File.equals, which compares paths as written. One file gives its
     * parent, null or empty input gives null. Example: /a/b/x and /a/c/y have chains [/, /a, /a/b,
     * /a/b/x] and [/, /a, /a/c, /a/c/y], so the result is /a; for /a/b and /a/b/c it is /a/b
     * itself.
     */
    public static File commonParent(final List files) {
        if (CollectionUtils.isNullOrEmpty(files)) return null;
        if (files.size() == 1) return ((File) files.get(0)).getParentFile();

        final List pathLists = new ArrayList(files.size());
        for (final File file : (List<File>) files) {
            pathLists.add(ancestorChain(file));
        }

        // Find the min list size.
        int size = 0;
        // Only positions present in every chain can be compared.
        int minSize = Integer.MAX_VALUE;
        for (final Object pathList : pathLists) {
            size = ((List) pathList).size();
            if (size < minSize) minSize = size;
        }

        File common = null;
        for (int i = 0; i < minSize; ++i) {
            File comp = null;
            for (final Object pathList : pathLists) {
                final List pList = (List) pathList;
                if (comp == null) comp = (File) pList.get(i);
                else if (!comp.equals(pList.get(i))) {
                    comp = null;
                    break;
                }
            }
            // The first mismatch ends the search with the last position that matched, or null if
            // even the roots differ.
            if (comp == null) return common;
            else common = comp;
        }

        return common;
    }

    /**
     * The file followed by its ancestors, reversed so the list runs from the root down: /a/b gives
     * [/, /a, /a/b].
     */
    private static List ancestorChain(final File file) {
        final List result = new ArrayList();

        result.add(file);
        File parent = file.getParentFile();
        while (parent != null) {
            result.add(parent);
            parent = parent.getParentFile();
        }

        Collections.reverse(result);

        return result;
    }

    /**
     * Walks the tree and counts the non-directory files for which visitor.visit returns false; a
     * non-directory argument is visited itself and gives 0 or 1.
     */
    public static int countUnmatched(final File file, final AbstractVisitor visitor) throws IOException {
        if (file.isDirectory()) {
            int total = 0;
            final DirectoryStream ds = Files.newDirectoryStream(file.toPath());
            try {
                for (final Object o : ds) {
                    total += countUnmatched(((Path) o).toFile(), visitor);
                }
                return total;
            } finally {
                ds.close();
            }
        }
        else if (!visitor.visit(file)) {
            return 1;
        }
        else return 0;
    }

    /**
     * Grants read and write to all users since ownerOnly is false; the result reflects setWritable
     * alone.
     */
    public static boolean makeWritable(final File path, final boolean throwExceptionOnError) {
        boolean worked = false;
        try {
            boolean ownerOnly = false;
            path.setReadable(true, ownerOnly);
            worked = path.setWritable(true, ownerOnly);
        } catch (final Throwable t) {
            // The try block can only throw unchecked errors, so Java's precise rethrow lets this
            // compile without a throws clause.
            if (throwExceptionOnError) throw t;
        }
        return worked;
    }

    /**
     * Makes subDir and each ancestor writable up to, but not including, dir, matched by exact
     * absolute-path string; if dir is never reached the walk continues to the filesystem root.
     */
    public static void makeWritableUpTo(final File dir, final File subDir, final boolean throwExceptionOnError) {
        File current= subDir;
        while (current != null) {
            if (Strings.equalsNullSafe(dir.getAbsolutePath(), current.getAbsolutePath())) break;
            makeWritable(current, throwExceptionOnError);
            current = current.getParentFile();
        }
    }

    public static boolean mkdirs(final File file) {
        return file.mkdirs();
    }

    public static boolean mkdirsForParent(final File file) {
        return mkdirs(file.getParentFile());
    }

    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     * Throws an IOException when the path exists as a file or cannot be created.
     */
    public static void createDirectory(final File directory) throws IOException {
        Files.createDirectories(directory.toPath());
    }

    public static boolean mkdir(final File file) {
        return file.mkdir();
    }

    public static long lengthOf(final File file) {
        if (file == null) return 0;
        else return file.length();
    }

    public static File[] listFiles(final File dir) {
        return dir.listFiles();
    }

    public static boolean isDirectory(final File file) {
        return file.isDirectory();
    }

    /**
     * File.lastModified returns 0 instead of throwing when the file cannot be read, for example
     * when it is missing.
     */
    public static long lastModifiedMillis(final File file) {
        try {
            return Files.getLastModifiedTime(file.toPath()).toMillis();
        } catch (final IOException e) {
            return file.lastModified();
        }
    }

    /**
     *  The Unix separator character.
     */
    public static final Character UNIX_SEPARATOR = '/';

    /**
     * Returns the path, with Unix separators irrespective of current platform.
     * @param file  A File to convert, may be null
     * @return The path with Unix separators; null if file is null
     */
    public static String toUnixPath(final File file) {
        return (file == null ? null : normalizeSeparators(file.getAbsolutePath()));
    }

    /**
     * On Unix the input is returned as is; on Windows each backslash becomes '/', so "C:\a\b"
     * gives "C:/a/b".
     */
    public static String normalizeSeparators(final String path) {
        if (path == null) return null;
        if (File.separatorChar == UNIX_SEPARATOR) return path;
        if (File.separatorChar == '\\') return replaceSeparators(path);
        return path.replace(File.separator, "/");
    }

    private static String replaceSeparators(final String path) {
        return path.replace(File.separator, "/");
    }


    /**
     * Applies the given POSIX mode bits to the file.
     *
     * @param file  The file to update.
     * @param posixPermissions  The POSIX mode bits.
     * @return  True if the mode was applied, false if the platform does not support it.
     * @throws  IOException  If applying the mode fails.
     */
    public static boolean setUnixMode(final File file, final int posixPermissions) throws IOException {
        // Only a cached false skips the attempt; true or null still try.
        if (unixModeSupported != null && !unixModeSupported) return false;
        try {
            FilePermissions.setUnixMode(file, posixPermissions);
            if (unixModeSupported == null) unixModeSupported = true;
            return true;
        } catch (final UnsupportedOperationException e) {
            // Other IOExceptions from FilePermissions propagate and leave the cached flag as it
            // was.
            unixModeSupported = false;
            return false;
        }
    }

    /**
     * Ensures that the parent directory of the given file exists, applying the given POSIX mode bits to
     * each directory that is created.
     *
     * @param   file            The file whose parent should exist.
     * @param   posixMode       The POSIX mode bits for created directories.
     * @throws  IOException     If applying the mode fails.
     */
    public static void ensureParentDirectory(final File file, final int posixMode) throws IOException {
        // A path with no parent, such as a bare relative name, needs nothing created.
        if (file.getParentFile() != null) ensureDirectory(file.getParentFile(), posixMode);
    }

    /**
     * Ensures that the given directory exists, applying the given POSIX mode bits to each directory that is created.
     * @param   directory       The directory that should exist.
     * @param   posixMode       The POSIX mode bits for created directories.
     * @throws  IOException     If applying the mode fails.
     */
    public static void ensureDirectory(final File directory, final int posixMode) throws IOException {
        // Recurses up to the nearest existing ancestor, then creates directories downward one
        // level at a time so each new one gets the mode. The mode is applied only when this call
        // made the directory, so one that already existed keeps its own permissions.
        if (!directory.exists()) {
            ensureParentDirectory(directory, posixMode);
            if (mkdir(directory)) setUnixMode(directory, posixMode);
        }
    }

    /**
     * Forces the channel's content, and its metadata when metaDataFlag is true, to storage, timing
     * the call in nanoseconds when a timer is given.
     */
    public static void forceSync(final FileChannel channel, final boolean metaDataFlag, final SyncTimer syncTimer) throws IOException {
        long markNanos = 0;
        if (syncTimer != null) {
            markNanos = Clock.nanoTime();
            syncTimer.onStart();
        }
        try {
            channel.force(metaDataFlag);
        } finally {
            // In finally, so the timer hears onFinish even when force throws.
            if (syncTimer != null) syncTimer.onFinish(Clock.nanoTime() - markNanos);
        }
    }

}
