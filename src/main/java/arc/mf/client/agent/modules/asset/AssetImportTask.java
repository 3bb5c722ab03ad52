/*
 * Imports local files and directories to the server as assets, running as a Task and reporting
 * progress through TransferTask. The constructors copy settings from the SearchCriteria. runTask
 * then turns these fields into ImportOptions, resolves a CompileProfile, schedules a statistics
 * task for each top-level file and builds a FileSystemCompiler with this object as its listener.
 * Finally it runs a CompileTask or FileListCompiler inside a server session. The compiler's
 * callbacks update the counters and the fileStates stack, whose access is synchronized on this
 * object, while updateTotals sums the statistics tasks to give totals. abort forwards to the
 * running importer and empties the file states.
 */
package arc.mf.client.agent.modules.asset;

import app.asset.AssetData;
import app.asset.SearchCriteria;
import app.asset.RequestLimits;
import app.asset.FileUtils;
import app.asset.XmlElement;
import app.asset.CollectionUtils3;
import app.asset.Log;
import app.asset.CompileListener;
import app.asset.FileSource2;
import app.asset.CompileProfile;
import app.asset.Construct2;
import app.asset.AlwaysMatchConstruct;
import arc.file.matching.ConstructMetadata;
import arc.file.matching.FileSystemCompiler;
import arc.file.matching.parser.ExSyntaxError;
import arc.gui.dialog.DialogProperties;
import arc.mf.client.ServerClient;
import arc.mf.client.agent.task.Task;
import arc.mf.client.util.CsumMismatchException;
import arc.mf.widgets.asset.transfer.TransferTask;
import app.asset.UiThread;
import app.asset.ServerSession;
import app.asset.SymlinkResolver;
import app.asset.PropertiesDialogRunner;
import app.asset.AssetImportEntry;
import app.asset.FileStatisticsTask;
import app.asset.FileListCompiler;
import app.asset.CompileTask;
import app.asset.ImportOptions;
import app.asset.ImportStats;
import app.asset.SessionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Task that imports local files as assets.
 */
public class AssetImportTask extends Task implements CompileListener, TransferTask {

    /**
     * The top-level files and directories to import.
     */
    private List files;

    // reporting fields
    private long totalCount;
    /**
     * processedCount grows on every skipped file and every finished transfer, and zeroLengthCount
     * grows only for finished transfers whose size is 0.
     */
    private long processedCount;
    private long zeroLengthCount;
    /**
     * totalBytes and totalCount are overwritten on each updateTotals call, not accumulated.
     */
    private long totalBytes;
    /** Bytes transferred, used by the TransferTask interface */
    private long transferredBytes;
    private long skippedCount;
    private String currentFile;
    private long currentBytes;
    /**
     * currentFileSize stays 0 until the first transfer begins, so getProgress returns NaN until
     * then.
     */
    private long currentFileSize;
    /**
     * estimatedSize is what getTotalBytes reports before the task has been scheduled.
     */
    private long estimatedSize;
    private long startTime;

    // Fields passed to ImportOptions
    private long   parentId = -1;
    private String assetName;
    private String type;
    private String compression;
    private String description;
    private boolean deleteSource;
    private boolean keepOriginals;
    private XmlElement meta;
    private boolean flatten;
    private boolean allowInvalidMeta;
    private boolean allowIncompleteMeta;
    private String excludePattern;
    private XmlElement transformRule;
    private XmlElement filter;
    /**
     * A null profileName selects a built-in profile in resolveProfile, while a non-null name loads
     * that profile from the server.
     */
    private String profileName;
    private Map      metadata;

    /**
     * -1 selects the built-in "all" profile. Any other value becomes the construct depth and, with
     * a null profileName, switches runTask to a FileListCompiler.
     */
    private int profileIndex = -1;

    /** Paths of skipped files, at most 100 of them. */
    private Collection warnings = new ArrayList();
    /**
     * warningCount counts every ignored file, even after warnings has stopped growing at 100
     * paths.
     */
    private long warningCount;

    /**
     * The compiler used by this import.
     */
    private FileSystemCompiler compiler;

    /**
     * The compile task performing the import.
     */
    private CompileTask importer;

    /**
     * Asset import statistics collected during the upload.
     */
    private ImportStats stats = new ImportStats();

    /**
     * Per-file statistics tasks used to compute the totals.
     */
    private List fileTasks;

    /**
     * The files and directories currently being analyzed, waiting or consumed.
     */
    private Stack fileStates = new Stack();

    /**
     * Number of compiler threads.
     */
    private int maxThreads = RequestLimits.getImportLimit();

    /**
     * Only values above 1 are passed on as a resume offset, and doing so turns overwrite off for
     * the run.
     */
    private long   resumeOffset;
    /**
     * This is copied from the SearchCriteria.
     */
    private String destinationPath;
    /**
     * This is copied from the SearchCriteria.
     */
    private boolean overwrite;
    /**
     * This is copied from the SearchCriteria.
     */
    private String archiveName;
    /**
     * This is copied from the SearchCriteria.
     */
    private boolean recursive;
    /**
     * This is copied from the SearchCriteria.
     */
    private boolean strictMatching;

    /**
     * This is copied from the SearchCriteria.
     */
    private String  namespace;

    //
    // Constructor


    public AssetImportTask(List files, SearchCriteria criteria, long estimatedSize) {
        // With a null parent task, isAborting depends only on this task's own state.
        super(null, "asset.import");
        this.estimatedSize = estimatedSize;
        configure(files, criteria);
    }


    public AssetImportTask(AssetData parent, List files, SearchCriteria criteria, long estimatedSize) {
        super(null, "asset.import");

        // The parent's asset number becomes the pid in runTask, whereas the -1 default leaves the
        // pid unset.
        this.parentId      = parent.getAssetNumber();
        this.estimatedSize = estimatedSize;
        configure(files, criteria);
    }


    /**
     * Maps every top-level file through a SymlinkResolver before copying the criteria values into
     * fields that runTask reads later.
     */
    private void configure(final List files, SearchCriteria criteria) {
        // Resolve each top-level file before importing.
        this.files   = CollectionUtils3.mapSafe(files, new SymlinkResolver(this, criteria));

        this.destinationPath = criteria.getDestinationPath();
        this.overwrite       = criteria.isOverwrite();
        this.archiveName     = criteria.getArchiveName();
        this.recursive       = criteria.isRecursive();
        this.assetName       = criteria.getName(); 
        this.description     = criteria.getDescription();
        this.type            = criteria.getType();
        this.meta            = criteria.getMeta();
        this.allowIncompleteMeta = criteria.allowIncompleteMeta();
        this.allowInvalidMeta = criteria.allowInvalidMeta();
        // The criteria's follow-symlinks flag is stored as strictMatching, which reaches both the
        // ImportOptions and the FileSystemCompiler constructor.
        this.strictMatching  = criteria.isFollowSymlinks();
        this.namespace       = criteria.getNamespace();
    }

    @Override
    public void runTask()
                  throws ConstructMetadata.ConstructMetadataException, FileSystemCompiler.ExTerminated, ExSyntaxError,
                         ServerClient.ExNotConnected, AssetImportProfile.ExNotFound, IOException, InterruptedException
    {
        // startTime is set before the null check, so getStartTime has a value even when there is
        // nothing to import.
        startTime = System.currentTimeMillis();
        if (files == null)
            return;

        ImportOptions     options = new ImportOptions();

        // Fill in the options from fields managed by the Job.
        if (this.parentId != -1)
            options.setPid(this.parentId);
        options.setAssetName(this.assetName); 
        options.setType(this.type);
        options.setCompression(compression);
        options.setDescription(description);
        options.setDeleteSource(deleteSource);
        options.setKeepOriginals(keepOriginals);

        if (namespace != null) {
            options.setNamespace(namespace);
        }

        options.attachMeta(meta, flatten);
        options.setTransformRule(transformRule);
        options.setFilter(filter);
        options.setMetadata(metadata);
        options.setAllowIncompleteMeta(allowIncompleteMeta);
        options.setAllowInvalidMeta(allowInvalidMeta);

        options.setExcludePattern(excludePattern);
        options.setTrackingFlag((Boolean) null);
        options.setReportProgress(true);

        // For example, an offset of 1 is ignored and overwrite keeps the criteria value, while an
        // offset of 4096 resumes and forces overwrite false.
        if (resumeOffset > 1) {
            options.setResumeOffset(resumeOffset);
            // This must happen before setOverwrite below, which reads the updated field.
            overwrite = false;
        }

        options.setOverwrite(overwrite);
        options.setDestinationPath(destinationPath);
        options.setArchiveName(archiveName);

        options.setStrictMatching(strictMatching);

        CompileProfile    profile  = resolveProfile(profileName, profileIndex, recursive);

        // Statistics tasks start before compiling, so updateTotals can report totals while the
        // upload is still running.
        buildFileTasks();

        // The compiler works relative to the common parent directory of all the top-level files.
        FileSystemCompiler compiler = createCompiler(
                  FileUtils.commonParent(files), profile, maxThreads
                  );

        // A null profileName with a set profileIndex means resolveProfile built the single
        // "archive" construct. That first construct drives a non-recursive FileListCompiler over
        // the listed files.
        if ((this.profileName == null) && (profileIndex != -1)) {
            options.setRecursive(false);
            importer = new FileListCompiler(compiler, (Construct2) profile.getConstructs().get(0), options, new FileSource2(files));
        } else if (this.files != null)
            importer = new CompileTask(compiler, options, new FileSource2(files));

        if (importer != null)
            performUpload(importer);
    }

    /**
     * Returns false when the task is already aborting or a checksum mismatch occurs, and true
     * otherwise. Other exceptions propagate to Task.execute, and the session is disconnected in
     * every case.
     */
    private boolean performUpload(CompileTask importer)
              throws ConstructMetadata.ConstructMetadataException, FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
                     IOException, InterruptedException
    {
        // Checked before opening a session, so an aborted import never connects.
        if (isAborting())
            return false;

        ServerSession s = SessionManager.openSession();

        try {
            importer.compile(s, stats);
        } catch (CsumMismatchException e) {
            // The message names the file, the asset ID and both checksums so the user can see
            // which upload differed.
            String errMsg = "The upload of file '" + e.getFile().getName() + 
                            "' did not upload correctly.\n" + 
                            "The transfer has been cancelled.\n" + "\nAsset ID: " + 
                            e.getAssetId() + 
                            "\n\n" + "The local checksum: \n\"" + e.getLocalChecksum() + 
                           "\"\n Did not match the server checksum: \n\"" + e.getServerChecksum() + "\"";
            DialogProperties p = new DialogProperties(DialogProperties.Type.ERROR, "Upload Error", errMsg);

            p.setWidth(440);
            p.setHeight(200);
            p.setDismissText("Close");

            // runTask runs on the thread started by Task.schedule, so the dialog is handed to the
            // UI thread instead of being shown directly.
            UiThread.runLater(new PropertiesDialogRunner(this, p));

            Log.error(e);
            return false;
        } finally {
            s.disconnect();
        }

        return true;
    }

    private FileSystemCompiler createCompiler(final File workingDir, 
                                              final CompileProfile profile, 
                                              int fThreads)
    {
        // The compiler reports each file event back to this task through addListener, which drives
        // all the counters and file states.
        FileSystemCompiler compiler = new FileSystemCompiler(workingDir, false, profile, fThreads, strictMatching);
        compiler.setDryRun(false);
        compiler.setSizeLimit(0L);
        compiler.addListener(this);
        compiler.setVerbose(true);

        // Stored through a synchronized setter so other threads see the compiler reference.
        setCompiler(compiler);

        return compiler;
    }

    synchronized private void setCompiler(FileSystemCompiler compiler) {
        this.compiler = compiler;
    }

    private CompileProfile resolveProfile(String profile, int profileIndex, boolean recursive)
              throws ExSyntaxError, AssetImportProfile.ExNotFound, IOException
    {
        // Without a named profile, an AlwaysMatchConstruct that allows directories is built with
        // the criteria's recursive flag. For example, profileIndex -1 gives profile "all", while
        // profileIndex 2 gives an "archive" profile of depth 2.
        if (profile == null) {
            AlwaysMatchConstruct construct = new AlwaysMatchConstruct(null);
            construct.setAllowDirectories(Boolean.valueOf(true));
            construct.setRecursive(recursive);

            if (profileIndex == -1)
                return new CompileProfile("all", null, construct);

            construct.setDepth(profileIndex);

            return new CompileProfile("archive", null, construct);
        }

        // The named profile is loaded with the current session token.
        return AssetImportProfile.loadProfile(getSessionToken(), profile);
    }

    /**
     * Creates and schedules a statistics task for each top-level file.
     */
    private void buildFileTasks() {
        if (files == null)
            return;

        fileTasks = new ArrayList(files.size());
        Iterator it = files.iterator();

        while (it.hasNext()) {
            File top = (File) it.next();
            // A timeout of 0 makes Task.markEnded unregister each statistics task from
            // TaskRegistry as soon as it ends.
            FileStatisticsTask t = new FileStatisticsTask(this, getSessionToken(), top);
            t.schedule(0L);
            // The tasks are kept in a list so updateTotals can keep reading their counts after
            // they leave the registry.
            fileTasks.add(t);
        }
    }

    /**
     * Aborts this import request.
     */
    @Override
    public boolean abort() {
        // super.abort returns false for a finished task, leaving the importer and file states
        // untouched. Otherwise the state becomes ABORTING, and importer may still be null if
        // runTask has not reached that point.
        if (super.abort()) {
            if (importer != null)
                importer.abort();
            clearFileStates();

            return true;
        }

        return false;
    }

    synchronized private void clearFileStates() {
        fileStates.clear();
    }

    //
    // Overriding or implementing abstract methods of Task.java

    @Override
    public String getName() {
        return "asset.import";
    }

    /**
     * Store a snapshot of the total bytes and count.
     */
    @Override
    public void updateTotals() {
        if (fileTasks == null)
            return;

        // Sums every statistics task as it stands right now. For example, top-level entries with 3
        // and 5 readable files give a totalCount of 8, and calling again later may give larger
        // numbers while those tasks are still counting.
        long bytes = 0L, count = 0L;

        for (Iterator it = fileTasks.iterator(); it.hasNext();) {
            FileStatisticsTask t = (FileStatisticsTask) it.next();
            count += t.getReadableFiles();
            bytes += t.getTotalBytes();
        }

        this.totalBytes   = bytes;
        this.totalCount = count;
    }

    /*
     * -----------------------------------------------------------------
     * Implement TransferTask interface
     * -----------------------------------------------------------------
     */

    /**
     * Returns the path of the first file of this transfer task.
     */
    @Override
    public String getId() {
        // The first top-level file, in Unix path form, identifies this transfer.
        return FileUtils.toUnixPath((File) files.get(0));
    }

    @Override
    public void cancel() {
        // Cancelling is the same as aborting, including stopping the importer.
        abort();
    }

    @Override
    public void start() {
        super.start();
    }

    /** Return any properties to be shown to user, or null. */
    @Override
    public Map getProperties() {
        // "processed" is the sum of created, updated and skipped, so 3 created, 1 updated and 2
        // skipped gives 6.
        if (stats == null)
            return null;

        Map ht = new LinkedHashMap();

        ht.put("zero-length", String.valueOf(stats.getZeroLength()));
        long x = stats.getCreated() + stats.getUpdated() + stats.getSkipped();
        ht.put("processed", String.valueOf(x));
        ht.put("created", String.valueOf(stats.getCreated()));
        ht.put("updated", String.valueOf(stats.getUpdated()));
        ht.put("skipped", String.valueOf(stats.getSkipped()));

        return ht;
    }

    @Override
    public long getTotalBytes() {
        // Totals are refreshed on every call so the caller sees the latest sums.
        updateTotals();

        // started() is false only in INITIAL, so the estimate is reported only before the task has
        // been scheduled.
        if (!isStarted() && !isFinished()) {
            // return estimated size if status for this task has not been updated yet
            return estimatedSize;
        }

        return totalBytes;
    }

    @Override
    public long getBytesDone() {
        // Includes the full size of skipped files as well as the byte counts reported through
        // onProgress.
        return transferredBytes;
    }

    @Override
    public TransferTask.Direction getDirection() {
        return TransferTask.Direction.UP;
    }

    @Override
    public String getCurrentFile() {
        return currentFile;
    }

    @Override
    public double getProgress() {
        if (currentFileSize == 0)
            return Double.NaN;
        // currentBytes is the sum of progress and processed sizes since the last
        // onFileTransferBegin. The result can go above 1.
        return ((double) currentBytes) / currentFileSize;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public TransferTask.QuantityType getQuantityType() {
        return TransferTask.QuantityType.BYTE;
    }

    /**
     * Create a new import task for the specified files or directories.
     */
    public static AssetImportTask create(List files, SearchCriteria criteria, long estimatedSize) 
    {
        return new AssetImportTask(files, criteria, estimatedSize);
    }

    public static AssetImportTask create(AssetData parent, List files, SearchCriteria criteria, long estimatedSize) 
    {
        return new AssetImportTask(parent, files, criteria, estimatedSize);
    }

    /*
     * ---------------------------------------------------------------- CompileListener interface
     * ----------------------------------------------------------------
     */

    /**
     * Updates the state of the entry for the given path, adding it if there is none.
     */
    private synchronized void updateFileState(String path, AssetImportTask.FileState state, long size) {
        // Linear search by path name updates a matching entry in place, otherwise a new entry is
        // pushed. As a result, each path has at most one entry added by this method.
        Iterator   it = fileStates.iterator();
        AssetImportEntry entry;

        for (; it.hasNext();) {
            entry = (AssetImportEntry) it.next();

            if (entry.getName().equals(path)) {
                entry.setState(state);
                entry.setSize(size);

                return;
            }
        }

        // doesn't exist, add
        fileStates.push(new AssetImportEntry(path, state, size));
    }

    @Override
    public void onFileBegin(Construct2 context, String path, long size) {
        updateFileState(path, AssetImportTask.FileState.ANALYZING, size);
    }

    @Override
    public void onFileWaiting(Construct2 context, String path, long size) {
        updateFileState(path, AssetImportTask.FileState.WAITING, size);
    }

    @Override
    public void onFileTransferBegin(Construct2 context, String path, long size) {
        // Only transfer begins reset the current item and its byte counter.
        this.currentFile     = path;
        // currentBytes restarts at 0 here, so getProgress measures only the file most recently
        // begun.
        this.currentFileSize = size;
        this.currentBytes    = 0;
        updateFileState(path, AssetImportTask.FileState.CONSUMING, size);
    }

    @Override
    public void onFileSkipped(Construct2 context, String path, long size) {
        updateFileState(path, AssetImportTask.FileState.SKIPPED, size);
        // A skipped file counts as processed and as fully transferred. For example, skipping a
        // 1000-byte file adds 1000 to transferredBytes and to currentBytes.
        this.processedCount++;
        this.transferredBytes += size;
        this.skippedCount++;
        this.currentBytes += size;
    }

    @Override
    public void onProgress(long count) {
        // Progress counts feed both the overall byte total and the current file's ratio in
        // getProgress.
        this.transferredBytes += count;
        this.currentBytes += count;
    }

    @Override
    public void onFileIgnored(Construct2 context, String path) {
        // Ignored files leave the state stack, but their path is kept only while fewer than 100
        // have been recorded.
        removeFileState(path);
        if (warnings.size() < 100)
            warnings.add(path);
        warningCount++;
    }

    @Override
    public void onFileTransferEnd(Construct2 context, String path, long size) {
        processedCount++;
        // A file of 0 bytes counts as zero-length.
        if (size == 0)
            zeroLengthCount++;
        // Removing finished entries keeps fileStates limited to files still being analyzed,
        // waiting or transferred.
        removeFileState(path);
    }

    /**
     * FAILED_RETRY is not a finished state, so isFinished stays false and abort can still take
     * effect while the compiler retries.
     */
    @Override
    public void onFileError(Construct2 context, String path, Throwable e) {
        // Records the error as a retryable failure.
        super.retry(e);
    }

    /**
     * setState notifies observers only if the state actually changes, so repeated retry ends
     * produce a single notification.
     */
    @Override
    public void onRetryEnd(Construct2 context, String path) {
        // The end of a retry wait puts the task back in RUNNING, which can clear FAILED_RETRY.
        super.setState(Task.State.RUNNING);
    }

    /**
     * Removes only the first entry whose name matches, and a path with no entry leaves the stack
     * unchanged.
     */
    private synchronized void removeFileState(String path) {
        for (int i = 0; i < fileStates.size(); i++) {
            if (((AssetImportEntry) fileStates.get(i)).getName().equals(path)) {
                fileStates.remove(i);
                return;
            }
        }
    }

	/**
	 * Per-file states set by the listener callbacks: ANALYZING when a file begins, WAITING,
	 * CONSUMING when its transfer begins, and SKIPPED. An entry leaves the stack when its transfer
	 * ends or the file is ignored.
	 */
	public enum FileState {
	    UNKNOWN,
	    ANALYZING,
	    WAITING,
	    CONSUMING,
	    SKIPPED;



	    private FileState()
	    {
	    }
	}
}
