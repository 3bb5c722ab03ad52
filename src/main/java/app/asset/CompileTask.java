/*
 * Runs one file-system compile through a FileSystemCompiler. It feeds constructs into a sink that
 * either only counts them on a dry run or imports them into the server session while updating
 * import stats. When the options ask for a new asset and no pid is set, compile first creates a
 * collection asset, and destroys it again if the compiler reports no successes. Subclasses
 * override runCompile to change how files reach the compiler. The listener callbacks count skipped
 * and ignored files.
 */
package app.asset;

import arc.file.matching.ConstructMetadata.ConstructMetadataException;
import arc.file.matching.FileSystemCompiler;
import arc.file.matching.FileSystemCompiler.ExTerminated;
import arc.mf.client.ServerClient.ExNotConnected;
import arc.mf.client.util.CsumMismatchException;
import arc.utils.Task;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class CompileTask implements CompileListener {

	/**
	 * Package-visible so that FileListReceiver can queue pending moves on this compiler.
	 */
	FileSystemCompiler compiler;
	/**
	 * Keeps the sink of the last compile so that abort can complete it. Abort expects compile to
	 * have set it first.
	 */
	private ConstructConsumer sink;
	private ImportOptions options;
	private FileSource fileSource;
	private boolean dryRun;
	private boolean verbose;
	private PrintStream log;
	private long ignoredCount;
	private long skippedCount;

	public CompileTask(FileSystemCompiler compiler, ImportOptions options, FileSource fileSource) {
		this.compiler = compiler;
		this.options = options;
		this.fileSource = fileSource;
		this.dryRun = false;
		this.verbose = false;
		this.log = null;
		this.ignoredCount = 0;
		this.skippedCount = 0;
	}

	public boolean isDryRun() {
		return this.dryRun;
	}

	public boolean isVerbose() {
		return this.verbose;
	}

	/**
	 * Returns the stats passed in, or a new ImportStats when null is passed. On a dry run, the
	 * count is taken from the counting sink and the method returns before pending moves are
	 * flushed or the created asset is cleaned up.
	 */
	public ImportStats compile(ServerSession session, ImportStats stats) throws ConstructMetadataException, ExTerminated, ExNotConnected, CsumMismatchException, IOException,
			InterruptedException {

		boolean assetCreated = false;
		CountingConsumer counter = null;
		FileTransferListener archiveSink = null;
		ConstructConsumer sink;

		if (stats == null) {
			stats = new ImportStats();
		}

		if (isDryRun()) {
			counter = new CountingConsumer();
			sink = counter;
		} else {
			sink = new ImportConsumer(session, this.options, new FileListReceiver(this), stats);
			// Only the import sink also takes the compile callbacks; on a dry run the compiler gets null.
			archiveSink = (FileTransferListener) sink;
		}

		// The logging sink wraps the chosen sink, so the compiler writes to the logging sink while
		// its callback stays the unwrapped import sink.
		if (isVerbose()) {
			sink = new LoggingConsumer(this.log, sink);
		}
		compiler.setCallback(archiveSink);
		this.sink = sink;

		// If an asset ID was not given but we want to create a new asset
		// do it now.
		if (options.getPid() == -1 && options.shouldCreate()) {

			ArgWriter args = new ArgWriter();

			// A null collection means the root. For example, a null collection with an empty
			// namespace gives the namespace "/".
			String parent = this.options.getCollection() == null ? "/" : this.options.getCollection();

			String namespace = this.options.getNamespace();
			if (Strings.isEmpty(namespace)) {
				namespace = parent;
			}

			args.addBoolean("collection", true);

			// The namespace argument carries the attribute pair create=false.
			args.add("namespace",
					new String[] {
							"create", "false"
					}, namespace);

			if (!Strings.isEmpty(this.options.getAssetName())) {
				args.put("name", this.options.getAssetName());
			}

			CancelHandle handle = new CancelHandle(session, "asset.create", args.build(), 0);

			try {
				XmlElement rs = handle.execute();
				// Stores the new asset's id in the options, so both the compile and any later
				// destroy use it. assetCreated records that this call made the asset.
				this.options.setPid(rs.longValue("id"));
				assetCreated = true;
			} finally {
				// The handle is closed even if execute throws, and the exception then leaves
				// compile before any file is compiled.
				handle.close();
			}
		}

		this.runCompile(this.compiler, sink, this.options, this.fileSource);
		// Waits for the compiler's executor work to finish before counts are read or moves are
		// flushed.
		this.endCompile();

		if (counter != null) {
			stats.setCount(counter.getCount());
			return stats;
		}
		// Moves queued through FileListReceiver are applied only on a real import, after all
		// executor work has drained.
		this.compiler.flushPendingMoves();

		// Remove the created asset again when nothing was compiled.
		if (this.compiler.getSuccessCount() == 0 && assetCreated) {

			ArgWriter args = new ArgWriter();
			args.put("id", this.options.getPid());

			CancelHandle handle = new CancelHandle(session, "asset.destroy", args.build(), 0);
			try {
				handle.execute();
			} finally {
				handle.close();
			}

		}

		return stats;
	}

	protected void runCompile(FileSystemCompiler compiler, ConstructConsumer sink, ImportOptions options, FileSource fileSource) throws ConstructMetadataException, ExTerminated, ExNotConnected,
			CsumMismatchException, IOException, InterruptedException {

		List<Resource> resources = new ArrayList<Resource>();
		resources.add(new Resource("bytes", -1));
		resources.add(new Resource("skipped", 0));

		// endProfile runs in the finally block, so every beginProfile is paired with an end even
		// when the compile throws.
		Task.beginProfile(null, -1, resources);

		try {
			// With no file source, the compiler walks its own root. Otherwise the files come from
			// the source.
			if (fileSource == null) {
				compiler.compileRoot(sink, options.isStrictMatching(), options.isIgnoreErrors());
			} else {
				compiler.compile(fileSource, sink, options.isStrictMatching(), options.isIgnoreErrors());
			}
		} finally {
			Task.endProfile();
		}
	}

	private void endCompile() {
		this.compiler.drainExecutor();
	}

	/**
	 * Terminates the compiler first so that no new constructs arrive, then completes the sink,
	 * then drains. Any error from draining is swallowed, so abort does not throw from that step.
	 */
	public void abort() {
		this.compiler.terminate();
		this.sink.onComplete();

		try {
			this.compiler.drainExecutor();
		} catch (Throwable e) {
			// ignore
		}
	}

	@Override
	public void onFileBegin(Construct2 construct, String filePath, long fileSize) {

	}

	@Override
	public void onFileWaiting(Construct2 construct, String filePath, long fileSize) {

	}

	@Override
	public void onFileTransferBegin(Construct2 construct, String filePath, long fileSize) {

	}

	@Override
	public void onFileSkipped(Construct2 construct, String filePath, long byteCount) {
		this.skippedCount++;
	}

	@Override
	public void onProgress(long totalBytesTransfered) {

	}

	@Override
	public void onFileIgnored(Construct2 construct, String filePath) {

		this.ignoredCount++;

	}

	@Override
	public void onFileTransferEnd(Construct2 construct, String filePath, long fileSize) {

	}

	@Override
	public void onFileError(Construct2 construct, String filePath, Throwable t) {

	}

	@Override
	public void onRetryEnd(Construct2 construct, String filePath) {

	}
}
