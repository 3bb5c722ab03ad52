/*
 * Matches the entries of a file source against the constructs of the current compile profile and
 * lets the matching construct consume each one. compileFile, compileEntry and compileList take an
 * already chosen construct. They expand directories, wait until files stop changing, and hand each
 * file or file list to a ConstructConsumer together with an entry writer. With two or more
 * threads, that final hand-off is queued on a WorkerPool as deferred tasks that reach the private
 * steps through the static bridge methods; otherwise it runs inline. Transient failures are
 * retried after 10-second pauses within a one-day window from the first attempt, and a
 * thread-local depth counter gives the transfer callback one onFileReceived/onTransferComplete
 * pair per outermost call. terminate() sets a flag that the processing steps check and answer with
 * ExTerminated.
 */
package arc.file.matching;

import app.asset.Clock;
import app.asset.ProgressInputStream;
import app.asset.ProgressOutputStream;
import app.asset.WorkerPool;
import app.asset.FileInput;
import app.asset.ArchiveEntry;
import app.asset.CollectionUtils;
import app.asset.FileByteCounter;
import app.asset.FileUtils;
import app.asset.ArrayUtils;
import app.asset.Strings;
import arc.archive.ArchiveXmlOutput;
import app.asset.FileSource;
import app.asset.FileCopySpec;
import app.asset.TaskDispatcher2;
import app.asset.ProgressForwarder;
import app.asset.ProgressForwarderAlt;
import app.asset.FileEntryWriter;
import app.asset.ListEntryWriter;
import app.asset.DeferredDirectoryTask;
import app.asset.DeferredFileTask;
import app.asset.CompileListener;
import app.asset.CompileProfile;
import app.asset.FileEntry;
import app.asset.FileTransferListener;
import app.asset.ConsumeInfo;
import app.asset.Construct2;
import app.asset.ConstructConsumer;
import arc.exception.TransientFailure;
import arc.exception.TransientIOFailure;
import app.asset.ArchiveEntryWriter;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;
import arc.utils.Task;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * Compiles files in a file system.
 *
 * Each file is first matched against the constructs of the current profile
 * and then processed by the matching construct.
 */
public class FileSystemCompiler {
    /**
     * Used only to join a directory's path with a child's name in processFile, so those path
     * strings use the platform separator, while paths produced by FileUtils.toUnixPath use '/'.
     */
    public static final String fileSeparator = File.separator;

    /**
     * Upper bound in milliseconds on how long isStable and waitForQuiet keep polling a recently
     * modified file; the constructor sets 600000 (ten minutes), and a value of 0 makes isStable
     * return true at once.
     */
    private long maxWaitTime;

    /**
     * Age in milliseconds that a file's last-modified time must reach before the file counts as
     * stable; the constructor default is 30000 and setMinFileAge changes it, with 0 turning the
     * stability wait off.
     */
    private long minFileAge;

    /**
     * Root given to the constructor: the stop point for depthOf, the source root passed to entry
     * writers, and the directory that purgePending never deletes.
     */
    private File rootFile;

    /**
     * Unix-style form of the root (or of its parent) without a trailing slash, or null;
     * toRelativePath cuts this prefix off the paths handed to the consumer.
     */
    private String rootPath;

    /**
     * Incremented under the compiler's lock by incrementSuccess, possibly from worker threads, and
     * read by getSuccessCount.
     */
    private long successCount;

    /**
     * Set true by the constructor; while true, addToArchive turns missing or unreadable files into
     * an ignored notification instead of trying to read them.
     */
    private boolean active;

    /**
     * Milliseconds, counted from the first attempt at a file or list, during which transient
     * failures are retried; the constructor sets 24 hours (86400000).
     */
    private long retryWindow;

    private boolean cacheDisabled;

    /**
     * Optional transfer callback; when null, callback scopes are not opened and no transfer
     * progress is reported.
     */
    private FileTransferListener callback;

    /**
     * Per-thread nesting count of open callback scopes; null means no scope is open on the thread.
     * Being static, it is shared by every compiler instance running on that thread.
     */
    private static ThreadLocal depthCounter = new ThreadLocal();

    public FileSystemCompiler(File rootFile, boolean useParentAsRoot, CompileProfile profile,
                              int threadCount, boolean isDirectoryFile) {
        // A copy of the given profile becomes the bottom of the profile stack, so it is the last
        // one searched by findProfile and findConstruct.
        pushProfile(profile.copy());
        minFileAge = 30 * 1000;
        maxWaitTime = 600 * 1000;
        this.rootFile = rootFile;
        if (this.rootFile != null) {
            // With useParentAsRoot, paths become relative to the root's parent, keeping the root's
            // own name in them: for root /data/in, rootPath is /data and /data/in/a.txt becomes
            // in/a.txt.
            if (useParentAsRoot) {

                // Nulls are rare, but they may happen when the target is in
                // fact the system root.
                rootPath = rootFile.getParentFile() == null ? null
                                                            : FileUtils.toUnixPath(rootFile.getParentFile());
            } else {
                rootPath = FileUtils.toUnixPath(rootFile);
            }
        }
        // Trimming the slash lets toRelativePath skip exactly one separator with rootPath.length()
        // + 1; a root of "/" becomes "", and "/x" then maps to "x".
        if ((rootPath != null) && rootPath.endsWith("/")) {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }
        processedCount = 0;
        successCount = 0;
        pendingCount = 0;
        terminated = false;
        this.listeners = null;
        active = true;
        retryWindow = 24L * 60 * 60 * 1000;
        cacheDisabled = false;
        this.threadCount = threadCount;
        // A pool is created only for two or more threads; with executor left null, dispatchFile
        // and processList do their work inline on the calling thread.
        if (this.threadCount > 1) {
            this.executor = new WorkerPool("FCP", this.threadCount, new TaskDispatcher2(this));
        }
        this.dirsAsFiles = isDirectoryFile;
    }

    public boolean getDirsAsFiles() {
        return dirsAsFiles;
    }

    public File getRootFile() {
        return rootFile;
    }

    public FileTransferListener getCallback() {
        return callback;
    }

    public void setCallback(FileTransferListener value) {
        callback = value;
    }

    private List listeners;

    public void addListener(CompileListener listener) {
        // The Vector is created on the first registration; every fire and notify method returns at
        // once while no listener has been added.
        if (listeners == null) {
            listeners = new Vector();
        }
        listeners.add(listener);
    }

    /**
     * Each fire and notify method calls one CompileListener hook on every listener in registration
     * order. Only fireFileSkipped and fireFileTransferEnd are synchronized, which keeps those two
     * callbacks from running at the same time from several threads.
     */
    private void fireFileStart(Construct2 construct, String path,
                               long len) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(i)).onFileBegin(construct, path,
                                                             len);
        }
    }

    private void fireFileWaiting(Construct2 construct, String path,
                               long len) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(i)).onFileWaiting(construct, path,
                                                               len);
        }
    }

    private void fireFileTransferBegin(Construct2 construct, String path,
                              long len) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(i)).onFileTransferBegin(construct, path,
                                                                 len);
        }
    }

    private synchronized void fireFileSkipped(Construct2 construct, String path, long len) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(i)).onFileSkipped(construct, path,
                                                               len);
        }
    }

    private void notifyProgress(long totalNumProcessed) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(i)).onProgress(totalNumProcessed);
        }
    }

    private void notifyIgnored(Construct2 construct, String path) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(
                    i)).onFileIgnored(construct, path);
        }
    }

    /**
     * Synchronized because success counts also arrive from worker threads through
     * incrementSuccessFor.
     */
    private synchronized void incrementSuccess() {
        successCount++;
    }

    private synchronized void fireFileTransferEnd(Construct2 construct, String path,
                                long len) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(i)).onFileTransferEnd(construct, path,
                                                              len);
        }
    }

    private void notifyError(Construct2 construct, String path,
                             Throwable cause) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(i)).onFileError(construct, path,
                                                             cause);
        }
    }

    private void notifyRetryEnd(Construct2 construct, String path) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CompileListener) listeners.get(i)).onRetryEnd(construct, path);
        }
    }

    public boolean isActive() {
        return active;
    }

    public long getSuccessCount() {
        return successCount;
    }

    private synchronized void markTerminated() {
        terminated = true;
    }

    public void terminate() {
        // The flag is set before the workers are stopped, so loops and sleeps that poll
        // isTerminated see it and end with ExTerminated; this method does not wait for running
        // work to finish.
        markTerminated();
        if (this.executor == null) {
            return;
        }
        this.executor.stopWorkers();
    }

    public synchronized boolean isTerminated() {
        return terminated;
    }

    private int threadCount = 1;

    private boolean dirsAsFiles = false;

    /**
     * Stack of active profiles. The constructor pushes the first one and useProfile pushes more;
     * the top is always mirrored in currentProfile.
     */
    private Stack profileStack = new Stack();

    private CompileProfile currentProfile = null;

    public void useProfile(String name) {
        // The name is searched from the top of the stack downward and the profile found is pushed,
        // making it current; an unknown name becomes an Exception thrown without being declared.
        try {
            CompileProfile profile = findProfile(name, profileStack.size() - 1);
            if (profile == null) {
                throw new Exception(
                        "Profile not found: " + name);
            }
            pushProfile(profile);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Recurses from the given level down to level 0 and returns the first match, so a profile
     * nearer the top hides one of the same name below it.
     */
    private CompileProfile findProfile(String name, int level) {
        CompileProfile prof = ((CompileProfile) profileStack.get(
                level)).findProfile(name);
        if (prof != null) {
            return prof;
        }
        if (level == 0) {
            return null;
        }
        return findProfile(name, level - 1);
    }

    private void pushProfile(CompileProfile prof) {
        profileStack.push(prof);
        currentProfile = prof;
    }

    public void popProfile() {
        // Pushes and pops must stay balanced: popping the constructor's profile empties the stack,
        // and peek then throws EmptyStackException.
        profileStack.pop();
        currentProfile = ((CompileProfile) profileStack.peek());
    }

    /**
     * Counts parent steps from target up to rootFile, for example 2 for root/a/b.txt and 0 for the
     * root itself; returns -1 when the walk reaches the top without meeting the root. File.equals
     * compares path strings, so target and root must be written in the same form (both absolute or
     * both relative).
     */
    public int depthOf(File target) {
        int depth = 0;
        while (!target.equals(rootFile)) {
            target = target.getParentFile();
            if (target == null) {
                return -1;
            }
            depth++;
        }
        return depth;
    }

    /**
     * When true, the outermost endCallbackScope blocks until the worker pool has finished its
     * queued tasks before calling onTransferComplete.
     */
    private boolean waitForAsync = true;

    public void setWaitForAsync(boolean waitForAsync) {
        this.waitForAsync = waitForAsync;
    }

    public Construct2 findConstruct(String id) {
        // Same top-down search as useProfile but over constructs; a missing id is thrown as an
        // undeclared Exception instead of returning null.
        try {
            Construct2 construct = findConstructAt(id, profileStack.size() - 1);
            if (construct == null) {
                throw new Exception(
                        "Construct not found: " + id);
            }
            return construct;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private Construct2 findConstructAt(String id, int level) {
        Construct2 construct = ((CompileProfile) profileStack.get(
                level)).findConstruct(id);
        if (construct != null) {
            return construct;
        }
        if (level == 0) {
            return null;
        }
        return findConstructAt(id, level - 1);
    }

    public boolean compileRoot(ConstructConsumer filter,
                               boolean strict, boolean ignoreErrors)
            throws ConstructMetadata.ConstructMetadataException, FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
                   CsumMismatchException, IOException, InterruptedException {
        // Starts a walk at the root by wrapping rootFile in a FileEntry source.
        return compile(new FileEntry(this.rootFile), filter,
                       strict, ignoreErrors);
    }

    public boolean compile(FileSource src,
                           ConstructConsumer filter, boolean strict, boolean ignoreErrors)
            throws ConstructMetadata.ConstructMetadataException, FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
                   CsumMismatchException, IOException, InterruptedException {
        return compileFrom(src, filter, strict, ignoreErrors,
                           false);
    }

    /**
     * Runs until the source has no more entries or a construct's consume returns false, in which
     * case false is returned at once. processedCount keeps counting across calls, so
     * Task.abortCurrent runs on the 10th, 20th, 30th and later entries overall. With
     * popOnNextDone, one profile is popped after the first entry and the flag is then cleared.
     */
    public boolean compileFrom(FileSource origin,
                               ConstructConsumer filter, boolean strict, boolean ignoreErrors,
                               boolean popOnNextDone) throws ConstructMetadata.ConstructMetadataException, FileSystemCompiler.ExTerminated,
                                                             ServerClient.ExNotConnected, CsumMismatchException, IOException, InterruptedException {
        while (origin.hasNext()) {
            processedCount += 1L;
            if ((processedCount % 10L) == 0L) {
                Task.abortCurrent();
            }
            Construct2 match = currentProfile.findMatchingConstruct(this,origin);
            // An entry that no construct matches is skipped by advancing the source.
            if (match == null) {
                origin.next();
            } else {
                if (!match.consume(this,origin, filter, strict,
                                        ignoreErrors)) {
                    return false;
                }
            }
            // Pops the profile that the caller pushed for this walk once the first entry is done,
            // and only once.
            if (popOnNextDone) {
                popProfile();
                popOnNextDone = false;
            }
        }
        return true;
    }

    /**
     * Assumes path starts with rootPath followed by one separator: with rootPath /data,
     * /data/in/a.txt becomes in/a.txt, and /data itself becomes its last segment, data. A null
     * rootPath leaves paths unchanged.
     */
    private String toRelativePath(String path) {
        if (rootPath == null) {
            return path;
        }
        if (path.equals(rootPath)) {
            int idx = path.lastIndexOf("/");
            if (idx == -1) {
                return path;
            } else {
                return path.substring(idx + 1);
            }
        }
        return path.substring(this.rootPath.length() + 1);
    }

    /**
     * Gives the directory of meetPath relative to homePath: home /a and meet /a/b/c.txt give b. It
     * returns null when meetPath is not longer than homePath, has no slash, or sits directly in
     * homePath (for example /a/c.txt). A null homePath returns meetPath whole.
     */
    private String parentRelativePath(String homePath, String meetPath) {
        if (homePath == null) {
            return meetPath;
        }
        if (meetPath.length() <= homePath.length()) {
            return null;
        }
        int idx = meetPath.lastIndexOf("/");
        if (idx == -1) {
            return null;
        }
        String candidate = meetPath.substring(0, idx);
        if (candidate.equals(homePath)) {
            return null;
        }
        return candidate.substring(homePath.length() + 1);
    }

    /**
     * Backlog of FileCopySpec entries from file list builders, trimmed by purgePending. The
     * instance initializer creates it before the constructor body runs.
     */
    private List pendingMoves;

    {
        pendingMoves = new LinkedList();
    }

    /**
     * The outermost call on a thread sets the counter to 1 and reports the absolute file through
     * onFileReceived; nested calls only increment the counter and send nothing. If onFileReceived
     * throws, the scope is closed at once through endCallbackScope, which rethrows the error.
     */
    private void beginCallbackScope(File f) {
        if (this.callback == null) {
            return;
        }
        Integer counter = (Integer) depthCounter.get();
        if (counter != null) {
            depthCounter.set(counter.intValue() + 1);
            return;
        }
        depthCounter.set(1);
        try {
            this.callback.onFileReceived(f.getAbsoluteFile());
        } catch (Throwable t) {
            endCallbackScope(t);
        }
    }

    /**
     * Closes one callback scope on this thread. Only the outermost scope finishes: it waits for
     * queued worker tasks when waitForAsync is set, calls onTransferComplete and clears the thread's
     * counter. If th is non-null it is rethrown afterwards and wins over any error from
     * completion; a completion error is thrown only when th is null.
     */
    private void endCallbackScope(Throwable th) {
        try {
            if (this.callback == null) {
                return;
            }
            Integer counter = (Integer) depthCounter.get();
            if (counter == null) {
                return;
            }
            if (counter.intValue() > 1) {
                depthCounter.set(counter.intValue() - 1);
                return;
            }
            try {
                if ((this.executor != null) && waitForAsync) {
                    executor.awaitCompletion();
                }
                this.callback.onTransferComplete();
            } catch (Throwable e) {
                if (th == null) {
                    throw e;
                }
            } finally {
                // Removed in finally so that even a failing completion leaves the thread with no
                // open scope, and the next compile on it starts a new one.
                depthCounter.remove();
            }
            if (th != null) {
                throw th;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Termination is checked before the scope opens, so no onFileReceived is sent for a terminated
     * compile. Each path through the try closes the scope exactly once, and a failure is passed to
     * endCallbackScope, which rethrows it.
     */
    public void compileFile(Construct2 construct,
                            String path, File file, ConstructConsumer filter,
                            boolean strict, boolean ignoreErrors) throws FileSystemCompiler.ExTerminated {
        if (isTerminated()) {
            throw new FileSystemCompiler.ExTerminated();
        }
        beginCallbackScope(file);
        try {
            // Paths built for the single file are queued as pending moves, and purgePending later
            // reads each one as a FileCopySpec.
            if (construct.hasFileListBuilder()) {
                List paths = construct.buildFileList(this.rootFile,
                                                     CollectionUtils
                                                             .asList(new File[]{file}));
                addPendingMoves(paths);
            }
            this.endCallbackScope(null);
        } catch (Throwable t1) {
            this.endCallbackScope(t1);
        }
    }

    /**
     * Errors, including ExTerminated, are rethrown through sneakyThrow, so the method declares no
     * checked exceptions even though its steps throw them.
     */
    public void compileEntry(Construct2 construct,
                             String path, File file, ConstructConsumer filter,
                             ConsumeInfo attributes, boolean strict, boolean ignoreErrors)  {
        try {
            if (isTerminated()) {
                throw new FileSystemCompiler.ExTerminated();
            }
            // The construct's label is stored on the attributes as MIME type before either branch
            // runs.
            attributes.setMimeType(construct.getLabel());
            beginCallbackScope(file);
            try {
                // A construct with a depth packs the file as one archive via processSingle, but
                // only if it is recursive; a non-recursive one is rejected with an Exception
                // naming the construct.
                if (construct.hasDepth()) {
                    if (!construct.isRecursive()) {
                        throw new Exception("Archive requested but content consumption is " + "disabled for construct \'" +
                                construct.getLabelOrDefault() +
                                "\'");
                    }
                    processSingle(construct, path, file, construct.getDepth(),
                                  attributes, filter, this.callback, strict,
                                  ignoreErrors);
                } else {
                    // Outside the archive branch the construct's description is stored as the
                    // checksum attribute before the file is processed with retries.
                    attributes.setChecksum(construct.getDescription());
                    processFileRetry(construct, path, file, attributes, filter,
                                     this.callback, strict, ignoreErrors);
                }
                this.endCallbackScope(null);
            } catch (Throwable t1) {
                this.endCallbackScope(t1);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * If more than retryWindow has passed since startTimestamp, the original failure is rethrown:
     * a first attempt at t0 failing again at t0+25h ends the retries. Otherwise the error is
     * reported, the thread sleeps 10 seconds in 1-second steps while checking for termination, the
     * retry end is reported, and the caller loops for another try.
     */
    private void waitAndRetry(Construct2 construct, String path, Throwable t,
                              long startTimestamp) {
        try {
            if (isTerminated()) {
                throw new FileSystemCompiler.ExTerminated();
            }
            long elapsed = Clock.currentTimeMillis() - startTimestamp;
            if (elapsed > this.retryWindow) {
                throw t;
            }
            notifyError(construct, path, t);
            long i = 0;
            long waitTime = 10 * 1000;
            while (i < waitTime) {
                if (isTerminated()) {
                    throw new FileSystemCompiler.ExTerminated();
                }
                Thread.sleep(1000);
                i += 1000;
            }
            notifyRetryEnd(construct, path);
        } catch (Throwable rethrown) {
            throw sneakyThrow(rethrown);
        }
    }

    /**
     * Uses rootPath as the base path, so consumer paths for these files are relative to the root.
     */
    public void compileList(Construct2 construct, List files,
                            ConstructConsumer filter,
                            ConsumeInfo attributes, boolean strict, boolean ignoreErrors)
            throws FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected, CsumMismatchException,
                   IOException, InterruptedException {
        compileListIn(construct, rootPath, files, filter, attributes,
                      strict, ignoreErrors);
    }

    public void compileListIn(Construct2 construct,
                              String path, List files, ConstructConsumer filter,
                              ConsumeInfo attributes, boolean strict, boolean ignoreErrors)
            throws FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected, CsumMismatchException,
                   IOException, InterruptedException {
        if (isTerminated()) {
            throw new FileSystemCompiler.ExTerminated();
        }
        // The label is applied only when non-empty, and attributes are created only in that case;
        // otherwise the caller's attributes are used as given.
        if (Strings.isNotEmpty(construct.getLabel())) {
            if (attributes == null) {
                attributes = new ConsumeInfo();
            }
            attributes.setMimeType(construct.getLabel());
        }
        // A construct with a depth turns the whole list into one archive; otherwise each file goes
        // through its own retry loop, and the first false (an unstable file) stops the remaining
        // files.
        if (construct.hasDepth()) {
            processListRetry(construct, path, files, construct.getDepth(),
                             attributes, filter, this.callback, strict,
                             ignoreErrors);
        } else {
            for (int i = 0; i < files.size(); i++) {
                if (!processFileRetry(construct, path, (File) files.get(i),
                                      attributes, filter, this.callback,
                                      strict, ignoreErrors)) {
                    return;
                }
            }
        }
    }

    /**
     * The output stream reports progress to the callback through a ProgressForwarder bound to this
     * compiler; -1 is passed for the total length.
     */
    private ProgressOutputStream wrapOutput(OutputStream out,
                                       FileTransferListener callback) {
        return new ProgressOutputStream(new ProgressForwarder(this,
                                                                callback),
                                                out, -1, false);
    }

    private ProgressInputStream wrapInput(ArchiveEntry wrapped, FileTransferListener callback) {
        return new ProgressInputStream(
                new ProgressForwarderAlt(this, callback), wrapped,
                false);
    }

    /**
     * The loop ends only by returning processFile's result or by an exception from waitAndRetry.
     * All attempts share one startTimestamp, so the retry window covers the whole sequence, not
     * each attempt.
     */
    private boolean processFileRetry(Construct2 construct,
                                     String path, File file, ConsumeInfo attributes, ConstructConsumer filter,
                                     FileTransferListener callback, boolean strict,
                                     boolean ignoreErrors) throws FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
                                                                     CsumMismatchException, IOException, InterruptedException {
        long startTimestamp = Clock.currentTimeMillis();
        boolean retry = true;
        while (retry) {
            try {
                return processFile(construct, path, file, attributes, filter,
                                   callback, strict, ignoreErrors);
            } catch (TransientFailure e) {
                waitAndRetry(construct, path, e, startTimestamp);
            } catch (TransientIOFailure e) {
                waitAndRetry(construct, path, e, startTimestamp);
            }
        }
        return false;
    }

    private boolean processFile(Construct2 construct,
                                String path, File file, ConsumeInfo attributes, ConstructConsumer filter,
                                FileTransferListener callback, boolean strict,
                                boolean ignoreErrors) throws TransientFailure, FileSystemCompiler.ExTerminated,
                                                                ServerClient.ExNotConnected, CsumMismatchException, IOException, InterruptedException {
        if (isTerminated()) {
            throw new FileSystemCompiler.ExTerminated();
        }
        // A symbolic link to a directory is expanded only when dirsAsFiles is set; otherwise the
        // link goes down the file branch like a regular file.
        boolean isDir = false;
        if (FileUtils.isSymlink(file)) {
            if (dirsAsFiles && file.isDirectory()) {
                isDir = true;
            }
        } else if (file.isDirectory()) {
            isDir = true;
        }
        if (isDir) {
            // Each child is processed with its own retry loop, its path extended by separator and
            // name, and a false from any child stops the directory. An empty directory is
            // dispatched itself so it still reaches the consumer.
            File[] children = FileUtils.listFiles(file);
            if (ArrayUtils.length(children) > 0) {
                for (int i = 0; i < children.length; i++) {
                    File child = children[i];
                    if (!processFileRetry(construct,
                                          path + fileSeparator + child
                                                  .getName(), children[i],
                                          attributes, filter, callback,
                                          strict, ignoreErrors)) {
                        return false;
                    }
                }
            } else {
                dispatchFile(construct, path, file, attributes, filter,
                             callback, strict, ignoreErrors);
            }
        } else {
            // A file passes only if the construct matches it and the size fits the limit: with
            // limit 1000, a 1500-byte file is skipped, while a limit of 0 or less accepts any
            // size. A skipped file is reported to the callback as onTransferProgress(0, 1, 0).
            String rel = FileUtils.toUnixPath(file);
            long size = FileUtils.lengthOf(file);
            fireFileStart(construct, rel, size);
            if (construct.matchesFile(this,file) && (sizeLimit <= 0 || size <= sizeLimit)) {

                // Only submit the file for further processing if it wasn't
                // reported as unstable within a certain time limit.
                if (!isStable(construct, file)) {
                    // Returning false here also stops the enclosing directory loop and
                    // compileListIn's file loop.
                    return false;
                }
                dispatchFile(construct, path, file,
                             buildAttributes(attributes, file), filter,
                             callback, strict, ignoreErrors);
            } else {
                fireFileSkipped(construct, rel, size);
                if (callback != null) {
                    callback.onTransferProgress(0, 1, 0);
                }
            }
        }
        return true;
    }

    private void dispatchFile(Construct2 construct,
                              String path, File file, ConsumeInfo attributes, ConstructConsumer filter,
                              FileTransferListener callback, boolean strict,
                              boolean ignoreErrors) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException,
                                                              IOException {
        // Without a pool the file is applied on this thread; with one, a DeferredFileTask carrying
        // the same arguments is queued and this method returns before the consumer runs.
        if (executor == null) {
            applyFile(construct, path, attributes, file, filter, callback,
                      strict, ignoreErrors);
        } else {
            executor.submit(
                    new DeferredFileTask(this, construct, path,
                                                      attributes, file, filter,
                                                      callback, strict,
                                                      ignoreErrors));
        }
    }

    /**
     * Builds the per-file attributes on attributes.copy(): Unix path, last-modified time as
     * creation date, size, and a FileByteCounter for the file.
     */
    private ConsumeInfo buildAttributes(ConsumeInfo attributes,
                                           File file) {
        ConsumeInfo fa = attributes.copy();
        fa.setPath(FileUtils.toUnixPath(file));
        fa.setCreatedDate(new Date(FileUtils.lastModifiedMillis(file)));
        fa.setSize(FileUtils.lengthOf(file));
        fa.setFormat(new FileByteCounter(file));
        return fa;
    }

    private boolean applyFile(Construct2 construct,
                              String path, ConsumeInfo attributes, File file, ConstructConsumer filter,
                              FileTransferListener callback, boolean strict,
                              boolean ignoreErrors) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException,
                                                              IOException {
        // rel and size are what listeners receive; fullPath, relative to the root, is what the
        // consumer receives.
        String rel = FileUtils.toUnixPath(file);
        long size = FileUtils.lengthOf(file);
        String fullPath = this.toRelativePath(path);
        File src = this.rootFile;
        // A negative size in the attributes marks a placeholder entry, which counts as a success
        // whenever the consumer accepts it.
        boolean isPlaceHolder = attributes.getSize() < 0L;
        // On a dry run the consumer is never called and the file counts as processed.
        boolean processed = dryRun || filter.onMatch(construct, fullPath,
                                           attributes, new FileEntryWriter(this,src, file, construct, rel, size,
                                                                        strict, callback, ignoreErrors, path));
        // A rejected file is reported as skipped with progress (0, 1, 0); every file, rejected or
        // not, then also reports (1, 0, 0) below.
        if (!processed) {
            fireFileSkipped(construct, rel, size);
            if (callback != null) {
                callback.onTransferProgress(0, 1, 0);
            }
        } else {

            // Only place holders and files of constructs that are extractable
            // or not recursive are counted as successes here.
            if (isPlaceHolder || construct.canExtract() ||
                    !construct.isRecursive()) {
                incrementSuccess();
                fireFileTransferEnd(construct, rel, size);
            }
        }
        if (callback != null) {
            callback.onTransferProgress(1, 0, 0);
        }
        return processed;
    }

    /**
     * Wraps one file in a one-element list so a single file is archived through the same retry
     * path as a list.
     */
    private boolean processSingle(Construct2 construct,
                                  String path, File file, int depth, ConsumeInfo attributes, ConstructConsumer filter,
                                  FileTransferListener callback, boolean strict,
                                  boolean ignoreErrors) throws ServerClient.ExNotConnected, CsumMismatchException, IOException {
        List files = new ArrayList(1);
        files.add(file);
        return processListRetry(construct, path, files, depth, attributes,
                                filter, callback, strict,
                                ignoreErrors);
    }

    /**
     * Same retry loop as processFileRetry, around processList; one startTimestamp bounds all
     * attempts.
     */
    private boolean processListRetry(Construct2 construct,
                                     String path, List files, int depth, ConsumeInfo attributes, ConstructConsumer filter,
                                     FileTransferListener callback, boolean strict,
                                     boolean ignoreErrors) throws ServerClient.ExNotConnected, CsumMismatchException, IOException {
        long startTimestamp = Clock.currentTimeMillis();
        boolean retry = true;
        while (retry) {
            try {
                return processList(construct, path, files, depth, attributes,
                                   filter, callback, strict,
                                   ignoreErrors);
            } catch (TransientFailure e) {
                waitAndRetry(construct, path, e, startTimestamp);
            } catch (TransientIOFailure e) {
                waitAndRetry(construct, path, e, startTimestamp);
            }
        }
        return false;
    }

    private boolean processList(Construct2 construct,
                                String path, List files, int depth, ConsumeInfo attributes, ConstructConsumer filter,
                                FileTransferListener callback, boolean strict,
                                boolean ignoreErrors) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException,
                                                                IOException {
        // The attributes object is modified in place, so the caller's ConsumeInfo gets the
        // checksum, date and parser set below.
        if (attributes == null) {
            attributes = new ConsumeInfo();
        }
        // The creation date is the newest modification time over all files and their subtrees; it
        // starts at -1, so an empty list yields new Date(-1).
        long latestModification = -1;
        for (int i = 0; i < files.size(); i++) {
            latestModification = latestModified((File) files.get(i),
                                                latestModification);
        }
        // The archive format's MIME type goes into the checksum field, where applyList reads it
        // back; the construct's metadata parser is used only when none is set yet.
        attributes.setChecksum(construct.getArchiveFormat().mimeType());
        attributes.setCreatedDate(new Date(latestModification));
        if ((construct.getMetadataParser() != null) &&
                (attributes.getParser() == null)) {
            attributes.setParser(construct.getMetadataParser());
        }
        // Inline without a pool; otherwise a DeferredDirectoryTask is queued and true is returned
        // before the list is written.
        if (executor == null) {
            applyList(construct, path, attributes, files, depth, filter,
                      callback, strict, ignoreErrors);
        } else {
            this.executor.submit(
                    new DeferredDirectoryTask(this, construct, path, attributes,
                                              files, depth, filter, callback,
                                              strict, ignoreErrors));
        }
        return true;
    }

    private void applyList(Construct2 construct,
                           String path, ConsumeInfo attributes, List files, int depth, ConstructConsumer filter,
                           FileTransferListener callback, boolean strict,
                           boolean ignoreErrors) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException,
                                                           IOException {
        // The common parent of the files becomes the directory the list writer works relative to;
        // mimeType is the value processList stored in the checksum field.
        String fullPath = this.toRelativePath(path);
        String mimeType = attributes.getChecksum();
        File src = this.rootFile;
        String relDir = FileUtils.toUnixPath(FileUtils.commonParent(files));
        // A dry run returns here, after the paths have been computed, without calling the
        // consumer.
        if (dryRun) {
            return;
        }
        filter.onMatch(construct, fullPath, attributes,
                       new ListEntryWriter(this, src, files, construct, depth,
                                        relDir, callback, mimeType));
    }

    /**
     * Recursive maximum of last-modified times: a directory at 100 with a child at 250 and a
     * grandchild at 300 returns 300. Unlistable directories contribute only their own time.
     */
    private static long latestModified(File target, long currentLatest) {
        long modTime = FileUtils.lastModifiedMillis(target);
        if (modTime > currentLatest) {
            currentLatest = modTime;
        }
        if (target.isDirectory()) {
            File[] nodes = FileUtils.listFiles(target);
            if (nodes != null) {
                for (int i = 0; i < nodes.length; i++) {
                    long latest = latestModified(nodes[i], currentLatest);
                    if (latest > currentLatest) {
                        currentLatest = latest;
                    }
                }
            }
        }
        return currentLatest;
    }

    /**
     * Writes a file or a whole tree into the writer. Entry names join prefix and name with '/':
     * prefix null and directory photos holding a.jpg give photos/a.jpg. srcPath is passed only for
     * the top call; recursion passes null.
     */
    private void addToArchive(Construct2 construct,
                              FileTransferListener callback, ArchiveEntryWriter writer, String prefix,
                              File file, String srcPath) throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated,
                                                                ServerClient.ExNotConnected, IOException {
        // A missing or unreadable file is reported as ignored and left out instead of failing the
        // archive.
        if (isActive() && (!FileUtils.exists(file) || !file.canRead())) {
            notifyIgnored(construct, FileUtils.toUnixPath(file));
            return;
        }
        if (isTerminated()) {
            throw new FileSystemCompiler.ExTerminated();
        }
        if (file.isDirectory()) {
            String fullPath = (prefix == null) ? file.getName()
                                               : (prefix + "/" + file.getName());
            File[] nodes = FileUtils.listFiles(file);
            if (ArrayUtils.length(nodes) > 0) {
                for (int i = 0; i < nodes.length; i++) {
                    addToArchive(construct, callback, writer, fullPath,
                                 nodes[i], null);
                }
            } else if (construct.isMatched()) {
                String dirPath = fullPath + "/";
                String rel = FileUtils.toUnixPath(file);
                // Size is 0 for directories because isFile() is false for them.
                long size = file.isFile() ? FileUtils.lengthOf(file)
                                          : 0;
                fireFileTransferBegin(construct, rel, size);
                writer.writeDirectory(dirPath);
                fireFileTransferEnd(construct, rel, size);
                if (callback != null) {
                    callback.onTransferProgress(1, 0, 0);
                }
            }
        } else {
            String fullPath = (prefix == null) ? file.getName()
                                               : (prefix + "/" + file.getName());
            String rel = FileUtils.toUnixPath(file);
            long size = file.isFile() ? FileUtils.lengthOf(file)
                                      : 0;
            fireFileTransferBegin(construct, rel, size);
            // The input is closed in finally even if writeEntry fails, and its reads report
            // progress to the callback through wrapInput.
            FileInput src = new FileInput(file);
            try {
                writer.writeEntry(srcPath, fullPath, wrapInput(src,
                                                                 callback));
            } finally {
                src.close();
            }
            fireFileTransferEnd(construct, rel, size);
            if (callback != null) {
                callback.onTransferProgress(1, 0, 0);
            }
        }
    }

    /**
     * Checks target first, then recurses into children, stopping at the first unstable entry. Each
     * check may block up to maxWaitTime, so a large changing tree can take a long time.
     */
    public boolean isStableTree(Construct2 construct,
                                File target) throws FileSystemCompiler.ExTerminated, InterruptedException {
        if (!isStable(construct, target)) {
            return false;
        }
        if (target.isDirectory()) {
            File[] children = FileUtils.listFiles(target);
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if (!isStableTree(construct, children[i])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Three cases: a file at least minFileAge old is stable at once; one whose timestamp is more
     * than minFileAge in the future is handled by waitForQuiet; anything else is polled each
     * second. With 30s/600s, a file last written 10 seconds ago returns true after about 20 polls
     * if nothing changes it again; a file that keeps changing gives false after 600 polls.
     */
    public boolean isStable(Construct2 construct,
                            File target) throws FileSystemCompiler.ExTerminated, InterruptedException {
        if ((this.maxWaitTime == 0) || (this.minFileAge == 0)) {
            return true;
        }
        long sinceModified = 0;
        long now = Clock.currentTimeMillis();
        if ((now - FileUtils.lastModifiedMillis(target)) >=
                this.minFileAge) {
            return true;
        }
        if (FileUtils.lastModifiedMillis(target) >
                (now + this.minFileAge)) {
            return waitForQuiet(construct, target);
        }

        // The file has been modified very recently.
        while (sinceModified < this.maxWaitTime) {
            fireFileWaiting(construct, FileUtils.toUnixPath(target), FileUtils.lengthOf(target));
            Thread.sleep(1000);
            if (isTerminated()) {
                throw new FileSystemCompiler.ExTerminated();
            }
            sinceModified += 1000;
            if ((Clock.currentTimeMillis() -
                        FileUtils.lastModifiedMillis(target)) >=
                    this.minFileAge) {
                return true;
            }
        }
        return false;
    }

    /**
     * A timestamp in the future cannot age, so instead this sleeps minFileAge in 1-second steps
     * and then compares the timestamp. Unchanged means stable; otherwise it starts another round
     * until the rounds add up to maxWaitTime, which is at most 20 rounds with the defaults.
     */
    private boolean waitForQuiet(Construct2 construct,
                                 File target) throws FileSystemCompiler.ExTerminated, InterruptedException {
        long modified = FileUtils.lastModifiedMillis(target);
        long idleTime = 0;
        while (idleTime < this.maxWaitTime) {
            long quiet;
            for (quiet = 0; quiet < this.minFileAge; quiet += 1000) {
                fireFileWaiting(construct, FileUtils.toUnixPath(target), FileUtils.lengthOf(target));
                Thread.sleep(1000);
                if (this.isTerminated()) {
                    throw new FileSystemCompiler.ExTerminated();
                }
            }
            long recentModified = FileUtils.lastModifiedMillis(target);
            if (recentModified == modified) {
                return true;
            }
            modified = recentModified;
            idleTime += this.minFileAge;
        }
        return false;
    }

    /**
     * On a dry run the matched files are counted as consumed but not passed to the consumer.
     */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    /**
     * Files larger than the limit are rejected; 0 means no limit.
     */
    public void setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Setting 0 makes isStable and isStableTree return true without waiting.
     */
    public void setMinFileAge(long time) {
        minFileAge = time;
    }

    /**
     * Waits for queued tasks and then stops the workers; the finally stops them even when waiting
     * throws.
     */
    public void drainExecutor() {
        if (this.executor == null) {
            return;
        }
        try {
            executor.awaitCompletion();
        } finally {
            this.executor.stopWorkers();
        }
    }

    /**
     * Appends the new entries; once the backlog reaches 5000, the oldest 1000 are processed and
     * removed, so 5200 queued entries drop to 4200.
     */
    public void addPendingMoves(List pathPairs) throws IOException {
        if (CollectionUtils.isNullOrEmpty(pathPairs)) {
            return;
        }
        pendingMoves = CollectionUtils
                .appendAll(pendingMoves, pathPairs);
        if (pendingMoves.isEmpty()) {
            return;
        }

        // Move part of the backlog once it has grown too large.
        if (pendingMoves.size() >= 5000) {
            System.out
                    .println("FCP: Files awaiting move have reached purge threshold (5000). " +
                               "Moving first 1000 files.");
            purgePending(1000);
        }
    }

    /**
     * Processes every queued entry; the finally clears the list even if a purge step throws.
     */
    public void flushPendingMoves() throws IOException {
        try {
            purgePending(Long.MAX_VALUE);
        } finally {
            pendingMoves.clear();
        }
    }

    /**
     * Works from the head of the list and removes each entry after handling it, whether or not it
     * needed any cleanup, returning after maxChunk entries; synchronized so concurrent callers do
     * not share the iterator.
     */
    public synchronized void purgePending(long maxChunk) throws IOException {
        if (CollectionUtils.isNullOrEmpty(pendingMoves)) {
            return;
        }
        long idx = 0;
        Iterator pendingIter = this.pendingMoves.iterator();
        while (pendingIter.hasNext()) {
            FileCopySpec cs = (FileCopySpec) pendingIter.next();
            idx += 1;
            // Only entries that move to the target and were built flattened trigger the cleanup of
            // an emptied parent directory. The parent is compared to the root case-insensitively,
            // so the root itself is never deleted.
            if ((cs != null) && cs.moveToTarget() &&
                    cs.isFlatten()) {
                String parentPath = cs.getSourceFile().getParent();
                if (!Strings.equalsIgnoreCaseNullSafe(parentPath,
                                                       rootFile.getAbsolutePath())) {

                    // Clean up the source's parent directory if it was left
                    // empty.
                    File srcPath = new File(
                            parentPath);
                    File[] children = srcPath.listFiles();
                    if (srcPath.isDirectory() && (children.length == 0)) {
                        FileUtils.deleteAndPruneEmptyParents(rootFile, srcPath,
                                                   false, null);
                    }
                }
            }
            pendingIter.remove();
            if (idx >= maxChunk) {
                return;
            }
        }
    }

    /**
     * Read by helper classes through isVerboseFor.
     */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /**
     * Static bridges give helper classes such as the deferred tasks and entry writers access to
     * private members.
     */
    public static boolean processFileFor(FileSystemCompiler compiler, Construct2 construct, String path, ConsumeInfo attributes, File file, ConstructConsumer filter, FileTransferListener callback, boolean strict, boolean ignoreErrors) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException {
        // Goes straight to applyFile; the termination and stability checks done in processFile are
        // not repeated here.
        return compiler.applyFile(construct, path, attributes, file, filter, callback, strict, ignoreErrors);
    }

    public static void processListFor(FileSystemCompiler compiler, Construct2 construct, String path, ConsumeInfo attributes, List files, int depth, ConstructConsumer filter, FileTransferListener callback, boolean strict, boolean ignoreErrors) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException {
        // Goes straight to applyList with attributes already prepared by processList.
        compiler.applyList(construct, path, attributes, files, depth, filter, callback, strict, ignoreErrors);
    }

    public static void notifyProgressFor(FileSystemCompiler compiler, long totalNumProcessed) {
        compiler.notifyProgress(totalNumProcessed);
    }

    public static void fireFileTransferBeginFor(FileSystemCompiler compiler, Construct2 construct, String path, long len) {
        compiler.fireFileTransferBegin(construct, path, len);
    }

    public static void fireFileTransferEndFor(FileSystemCompiler compiler, Construct2 construct, String path, long len) {
        compiler.fireFileTransferEnd(construct, path, len);
    }

    public static void fireFileStartFor(FileSystemCompiler compiler, Construct2 construct, String path, long len) {
        compiler.fireFileStart(construct, path, len);
    }

    public static boolean isVerboseFor(FileSystemCompiler compiler) {
        return compiler.verbose;
    }

    public static ProgressOutputStream wrapOutputFor(FileSystemCompiler compiler, OutputStream out, FileTransferListener callback) {
        return compiler.wrapOutput(out, callback);
    }

    public static void incrementSuccessFor(FileSystemCompiler compiler) {
        compiler.incrementSuccess();
    }

    public static String parentRelativePathFor(FileSystemCompiler compiler, String homePath, String meetPath) {
        return compiler.parentRelativePath(homePath, meetPath);
    }

    public static void addToArchiveFor(FileSystemCompiler compiler, Construct2 construct, FileTransferListener callback, ArchiveEntryWriter writer, String prefix, File file, String srcPath) throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected, IOException {
        compiler.addToArchive(construct, callback, writer, prefix, file, srcPath);
    }

    /**
     * Counts entries seen by compileFrom over the compiler's lifetime and drives its abort check
     * on every 10th entry.
     */
    private long processedCount;

    private Stack stateStack = new Stack();

    private long pendingCount;

    private boolean verbose;

    private boolean dryRun;

    private long sizeLimit;

    /**
     * Null when the compiler was created for one thread, which makes all work run inline.
     */
    private WorkerPool executor;

    /**
     * Read and written only through the synchronized isTerminated and markTerminated, so worker
     * threads see the change.
     */
    private boolean terminated;

    /**
     * Thrown when the compile was terminated (see terminate()) while a file or list was being
     * processed.
     */
    public static class ExTerminated extends Exception {
        public ExTerminated() {
            super("The file system compile was terminated");
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any throwable passes through. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
        // knows the call ends the method.
        throw (T) thrown;
    }

} // end class FileSystemCompiler
