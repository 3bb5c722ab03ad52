package arc.export.matching;

import app.asset.ArchiveEntry;
import app.asset.ArchiveExporter;
import app.asset.ArgWriter;
import app.asset.ArgumentList;
import app.asset.AssetNode;
import app.asset.AssetProfile;
import app.asset.AssetSelection;
import app.asset.CancelHandle;
import app.asset.ChildAssetPath;
import app.asset.Construct;
import app.asset.ExportConsumer;
import app.asset.ExportHandler;
import app.asset.ExportListener;
import app.asset.ExportOptions;
import app.asset.ExportSettings;
import app.asset.ExportTask;
import app.asset.FileNameUtil;
import app.asset.FileSink;
import app.asset.FileUtils;
import app.asset.ItemList;
import app.asset.LevelRange;
import app.asset.LogHub;
import app.asset.ProgressCounter;
import app.asset.ProgressInputStream;
import app.asset.ProgressListener3;
import app.asset.ProgressOutputStream;
import app.asset.ProgressTracker;
import app.asset.RenameRules;
import app.asset.SelectedAsset;
import app.asset.SelectionResolver;
import app.asset.ServerSession;
import app.asset.Strings;
import app.asset.SymbolicLink;
import app.asset.TaskConsumer;
import app.asset.Task3;
import app.asset.XmlElement;
import arc.mf.client.ServerClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Compiles a selection of assets into exported files: each asset is matched against the
 * constructs of the export profile and then written by the matching construct.
 *
 * The export-side twin of arc.file.matching.FileSystemCompiler.
 */
public class ObjectRefCompiler {

	/**
	 * POSIX mode of the directories an export creates (rwxr-xr-x).
	 */
	private static final int DIRECTORY_MODE = 0755;

	private AssetSelection selection;
	private AssetProfile profile;
	private int concurrency;
	private ServerSession session;
	private ExportOptions options;
	/**
	 * A Vector keeps add and get synchronized, since events fire from worker threads when
	 * concurrency is above 1.
	 */
	private List listeners;
	private boolean terminated;
	private long exportedCount;
	private ExecutorService executor;
	private TaskConsumer consumer;
	private File lastOutput;

	/**
	 * @param selection
	 *            the assets exported.
	 * @param profile
	 *            the constructs the assets are matched against.
	 * @param concurrency
	 *            the number of assets written at the same time; null or less than 2 for one at a
	 *            time.
	 */
	public ObjectRefCompiler(AssetSelection selection, AssetProfile profile, Integer concurrency) {
		this.selection = selection;
		// A null profile falls back to the default profile.
		this.profile = profile == null ? AssetProfile.defaultProfile : profile;
		// Values below 2, including 0 and negatives, mean one at a time, since begin() makes a
		// pool only above 1.
		this.concurrency = concurrency == null ? 1 : concurrency.intValue();
		this.listeners = new Vector();
		this.terminated = false;
		this.exportedCount = 0;
		this.consumer = new ExportConsumer(this);
	}

	public void addListener(ExportListener listener) {
		listeners.add(listener);
	}

	public synchronized boolean isTerminated() {
		return terminated;
	}

	/**
	 * Stops the export: the transfers in progress stop at their next block.
	 */
	public void terminate() {
		synchronized (this) {
			// The flag is set under the lock before the pool is interrupted, so workers stopped by
			// shutdownNow see it.
			terminated = true;
		}
		if (executor != null) {
			// shutdownNow interrupts running workers and drops tasks still queued.
			executor.shutdownNow();
		}
	}

	/**
	 * The last content file chosen for writing (after the collision rule), or null.
	 */
	public synchronized File getLastOutput() {
		return lastOutput;
	}

	/**
	 * The number of assets written so far.
	 */
	public synchronized long getExportedCount() {
		return exportedCount;
	}

	/**
	 * Starts an export into the options' output directory, talking to the server through the
	 * session.
	 */
	public void begin(ServerSession session, ExportOptions options) {
		this.session = session;
		this.options = options;
		// Without an executor, processAsset writes on the caller's thread.
		if (concurrency > 1) {
			executor = Executors.newFixedThreadPool(concurrency);
		}
	}

	/**
	 * Waits for the assets still being written.
	 */
	public void end() {
		if (executor == null) {
			return;
		}
		executor.shutdown();
		try {
			// The flag is checked each second, so a termination during the wait cuts the work
			// short.
			while (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
				if (isTerminated()) {
					executor.shutdownNow();
				}
			}
		} catch (InterruptedException e) {
			executor.shutdownNow();
			// The interrupt status is restored for the caller.
			Thread.currentThread().interrupt();
		} finally {
			// After end(), assets are written on the calling thread until begin() makes a new
			// pool.
			executor = null;
		}
	}

	/**
	 * Matches the asset against the profile and exports it with the matching construct. Returns
	 * false when no construct matched or the asset lies outside the levels exported.
	 */
	public boolean compile(AssetNode node) {
		ChildAssetPath path = new ChildAssetPath(node);
		Construct construct = profile.findMatchingAsset(this, path);
		if (construct == null) {
			fireIgnore(null, node);
			return false;
		}
		if (construct instanceof ExportSettings) {
			LevelRange levels = ((ExportSettings) construct).getLevels();
			// Depth counts the directories below the selection's root, with 0 at the root.
			if (levels != null && !levels.includes(depthOf(node))) {
				fireIgnore(construct, node);
				return false;
			}
		}
		try {
			return construct.export(this, path, null, true, false);
		} catch (Throwable t) {
			fireError(construct, node, t);
			return false;
		}
	}

	/**
	 * Exports the asset with the construct: at once, or queued when assets are written at the
	 * same time. Options without an output directory take the export's options.
	 */
	public void processAsset(Construct construct, AssetNode node, ExportHandler handler, ExportOptions rule,
			boolean handleOutput, boolean strict) throws ExTerminated, ServerClient.ExNotConnected, IOException {
		if (isTerminated()) {
			throw new ExTerminated();
		}
		// A rule without an output directory is replaced by the export's options as a whole, not
		// just their directory.
		ExportOptions opts = (rule == null || rule.getOutputDirectory() == null) ? this.options : rule;
		ExportTask task = new ExportTask(this, construct, opts, node, handler, null, handleOutput, strict);
		if (executor == null) {
			consumer.consume(task);
		} else {
			// Queued tasks check the flag again when they start, and their failures are logged,
			// not thrown to the caller.
			executor.submit(new QueuedTask(this, task));
		}
	}

	/**
	 * Writes one asset: its content (unpacked when it is an archive the construct unpacks), its
	 * metadata when asked for, or a link.
	 */
	private void exportAsset(Construct construct, ExportOptions opts, AssetNode node, ExportHandler handler,
			ProgressTracker progress, boolean handleOutput, boolean strict) throws ServerClient.ExNotConnected, IOException {
		if (isTerminated()) {
			return;
		}
		File base = directoryFor(opts, node);
		// -1 when the size is not known.
		long size = (node instanceof SelectedAsset) ? ((SelectedAsset) node).getSize() : -1;
		FileSink sink = new ArchiveExporter(this, null, node, construct, -1, progress, handler, true, strict);
		try {
			// A handler returning false skips the asset; with no handler, every asset is written.
			if (handler != null && !handler.handle(construct, node, opts, sink)) {
				fireSkip(construct, node);
				return;
			}
			// With output disabled the handler has run, but nothing is written and no finish event
			// fires.
			if (!handleOutput || opts == null || !opts.isEnabled()) {
				return;
			}
			if (!base.exists()) {
				FileUtils.ensureDirectory(base, DIRECTORY_MODE);
			}
			Object linkTarget = node.getLinkTarget();
			// A link is written as a link, and its content is not fetched.
			if (linkTarget != null) {
				sink.writeLink(base, new LinkTarget(linkTarget.toString()));
			} else if (hasContent(node)) {
				ArgWriter args = new ArgWriter();
				args.add("id", node.getId());
				CancelHandle handle = new CancelHandle(session, "asset.content.get", args.build(), 0);
				try {
					handle.execute(null, new ContentOutput(sink, base, node.getMetadata()));
				} finally {
					// Closed even when writing fails.
					handle.close();
				}
			} else {
				// An asset without content reaches the sink with no data, only its metadata.
				sink.writeStream(null, base, node.getMetadata());
			}
			fireFinish(construct, node, size);
		} catch (Throwable t) {
			fireError(construct, node, t);
			// In strict mode the original throwable is rethrown unchanged, after listeners have
			// seen it; otherwise it is only logged.
			if (strict) {
				throw rethrow(t);
			}
			LogHub.reportErrorWithMessage("Error exporting asset: " + node.getName() + " [construct: "
					+ construct.getDisplayName() + "]", t);
		}
	}

	private static boolean hasContent(AssetNode node) {
		if (node instanceof SelectedAsset) {
			return ((SelectedAsset) node).hasContent();
		}
		// Nodes that are not selected assets count as having content when they have a content
		// type.
		return node.getContentType() != null;
	}

	/**
	 * The output directory plus the directory of the asset below the selection's root.
	 */
	private File directoryFor(ExportOptions opts, AssetNode node) throws IOException {
		File base = opts == null ? null : opts.getOutputDirectory();
		if (base == null) {
			throw new IOException("No output directory has been set for the export");
		}
		String dir = (node instanceof SelectedAsset) ? ((SelectedAsset) node).getDirectory() : null;
		// An empty directory writes straight into the output directory.
		if (Strings.isEmpty(dir)) {
			return base;
		}
		File f = new File(base, dir);
		// Canonical paths resolve ".." and links before the check.
		String b = base.getCanonicalPath();
		// The separator is appended so that a sibling such as "/out2" does not pass as inside
		// "/out".
		String prefix = b.endsWith(File.separator) ? b : b + File.separator;
		// A namespace such as "a/../../x" must not lead outside the output directory.
		if (!f.getCanonicalPath().startsWith(prefix)) {
			throw new IOException("Path '" + dir + "' is outside of directory: " + base);
		}
		return f;
	}

	/**
	 * The number of directories between the selection's root and the asset.
	 */
	private static int depthOf(AssetNode node) {
		String dir = (node instanceof SelectedAsset) ? ((SelectedAsset) node).getDirectory() : null;
		if (Strings.isEmpty(dir)) {
			return 0;
		}
		// "a/b/c" gives 3.
		return dir.split("/").length;
	}

	/**
	 * Where a file that exists already is written: mode 0 skips it (null), 1 writes beside it
	 * under a free name, 2 replaces it. A free name keeps the suffix (e.g. ".meta.xml").
	 */
	private File handleExisting(int mode, File file, String suffix) {
		File out = chooseExisting(mode, file, suffix);
		// Only content files, which have no suffix, are recorded as the last output.
		if (out != null && suffix == null) {
			synchronized (this) {
				lastOutput = out;
			}
		}
		return out;
	}

	private File chooseExisting(int mode, File file, String suffix) {
		// A null or missing file is used as it is, whatever the mode.
		if (file == null || !file.exists()) {
			return file;
		}
		switch (mode) {
		case 0:
			// The skip is reported without a construct or node.
			fireSkip(null, null);
			return null;
		case 2:
			// Only a plain file is deleted; an existing directory is returned as it is.
			if (file.isFile()) {
				FileUtils.deleteQuietly(file);
			}
			return file;
		// Any mode other than 0 and 2 writes beside the file under a free name.
		default:
			return FileNameUtil.uniqueFile(file, suffix);
		}
	}

	/**
	 * The directory of an asset under its id: base/id, or base/sourceId/id for more than one
	 * level.
	 */
	private File resolveFile(File base, String id, String sourceId, int level) {
		File f = base;
		// With base "/out", id "7" and source "3", level 2 gives /out/3/7 and level 1 gives
		// /out/7.
		if (level > 1 && Strings.isNotEmpty(sourceId)) {
			f = new File(f, sourceId);
		}
		return new File(f, id);
	}

	/**
	 * The value of a naming rule for the node: "name", "id", or a path in its metadata.
	 */
	private static String valueOf(AssetNode node, Object rule) {
		if (rule == null) {
			return null;
		}
		String r = rule.toString();
		// "name" and "id" match exactly, case included; any other rule is read as a metadata path.
		if (r.equals("name")) {
			return node.getName();
		}
		if (r.equals("id")) {
			return node.getId();
		}
		XmlElement meta = node.getMetadata();
		return meta == null ? null : meta.value(r);
	}

	/**
	 * The file name given by the rules: the prefix, then the values of the rules joined by the
	 * separator. Null when no rule gives a value.
	 */
	private String buildName(AssetNode node, RenameRules layout) {
		List values = layout.getValues();
		if (values == null) {
			return null;
		}
		String separator = layout.getSeparator() == null ? "" : layout.getSeparator();
		List<String> parts = new ArrayList<String>();
		for (Object v : values) {
			String s = valueOf(node, v);
			// Rules without a value are left out, so the separator never appears twice in a row.
			if (Strings.isNotEmpty(s)) {
				parts.add(s);
			}
		}
		if (parts.isEmpty()) {
			return null;
		}
		String prefix = layout.getPrefix() == null ? "" : layout.getPrefix();
		// Prefix "x-", values "a" and "b", and separator "_" give "x-a_b".
		return prefix + String.join(separator, parts);
	}

	/**
	 * The directory path given by the items: the value of each item, joined by '/'.
	 */
	private String buildPath(AssetNode node, ItemList list) {
		List items = list.getList();
		if (items == null) {
			return null;
		}
		List<String> parts = new ArrayList<String>();
		for (Object item : items) {
			String s = valueOf(node, item);
			if (Strings.isNotEmpty(s)) {
				parts.add(s);
			}
		}
		// Values "p" and "q" give "p/q".
		return parts.isEmpty() ? null : String.join("/", parts);
	}

	/**
	 * The extension of the name (after its last '.'), or null.
	 */
	private String extractExtension(String name, AssetNode node) {
		if (name == null) {
			return null;
		}
		int idx = name.lastIndexOf('.');
		// A leading dot (".profile") or a trailing dot gives no extension; "a.tar.gz" gives "gz".
		if (idx <= 0 || idx == name.length() - 1) {
			return null;
		}
		return name.substring(idx + 1);
	}

	/**
	 * Exports the members of a directory node (a collection) below the directory it was written
	 * to.
	 */
	private void processPathChildren(Construct construct, File resolvedBase, AssetNode target,
			ExportHandler handler, boolean verbose, boolean strict) throws ServerClient.ExNotConnected, IOException {
		// Only directory nodes with an id have members to export.
		if (!target.isDirectory() || Strings.isEmpty(target.getId())) {
			return;
		}
		File dir = new File(resolvedBase, target.getDirectoryName());
		ExportOptions childOptions = new ExportOptions();
		childOptions.setOutputDirectory(dir);
		// Members take only the enabled and units settings from the export's options, and are
		// written below the directory.
		childOptions.setEnabled(options == null || options.isEnabled());
		childOptions.setUnitsInBytes(options != null && options.isUnitsInBytes());
		SelectionResolver members = new SelectionResolver(new AssetSelection("asset in collection " + target.getId()),
				session);
		// The flag is checked before each member, so termination stops the listing between
		// members.
		while (!isTerminated() && members.hasNext()) {
			AssetNode member = members.next();
			if (construct.matchesChildren(this, member)) {
				// Members are written on this thread even when a pool exists. verbose makes
				// failures throw just as strict does.
				exportAsset(construct, childOptions, member, handler, null, true, strict || verbose);
			}
		}
	}

	private void fireStart(Construct construct, AssetNode node, long estimate) {
		for (int i = 0; i < listeners.size(); i++) {
			((ExportListener) listeners.get(i)).onStart(construct, node, estimate);
		}
	}

	private void fireComplete(Construct construct, AssetNode node, long size) {
		for (int i = 0; i < listeners.size(); i++) {
			((ExportListener) listeners.get(i)).onComplete(construct, node, size);
		}
	}

	private void fireFinish(Construct construct, AssetNode node, long size) {
		for (int i = 0; i < listeners.size(); i++) {
			((ExportListener) listeners.get(i)).onFinish(construct, node, size);
		}
	}

	private void fireBytes(long bytes) {
		for (int i = 0; i < listeners.size(); i++) {
			((ExportListener) listeners.get(i)).onBytes(bytes);
		}
	}

	private void fireError(Construct construct, AssetNode node, Throwable t) {
		for (int i = 0; i < listeners.size(); i++) {
			((ExportListener) listeners.get(i)).onError(construct, node, t);
		}
	}

	private void fireSkip(Construct construct, AssetNode node) {
		for (int i = 0; i < listeners.size(); i++) {
			((ExportListener) listeners.get(i)).onSkip(construct, node);
		}
	}

	private void fireIgnore(Construct construct, AssetNode node) {
		for (int i = 0; i < listeners.size(); i++) {
			((ExportListener) listeners.get(i)).onIgnore(construct, node);
		}
	}

	/**
	 * Synchronized because worker threads count concurrently.
	 */
	private synchronized void increment() {
		exportedCount++;
	}

	/*
	 * Static bridges that give the sinks and tasks access to the compiler's members.
	 */

	public static void processAssetFor(ObjectRefCompiler compiler, Construct construct, ExportOptions options,
			AssetNode source, ExportHandler handler, ProgressTracker progress, boolean handleOutput, boolean strict)
			throws ServerClient.ExNotConnected, IOException {
		compiler.exportAsset(construct, options, source, handler, progress, handleOutput, strict);
	}

	public static File handleExistingFor(ObjectRefCompiler compiler, int mode, File file, String suffix) {
		return compiler.handleExisting(mode, file, suffix);
	}

	/**
	 * The mode is the same for every compiler.
	 */
	public static int getDirectoryModeFor(ObjectRefCompiler compiler) {
		return DIRECTORY_MODE;
	}

	public static File resolveFileFor(ObjectRefCompiler compiler, File base, String id, String sourceId, int level) {
		return compiler.resolveFile(base, id, sourceId, level);
	}

	public static String buildNameFor(ObjectRefCompiler compiler, AssetNode node, RenameRules layout) {
		return compiler.buildName(node, layout);
	}

	public static String buildPathFor(ObjectRefCompiler compiler, AssetNode node, ItemList list) {
		return compiler.buildPath(node, list);
	}

	public static String extractExtensionFor(ObjectRefCompiler compiler, String name, AssetNode node) {
		return compiler.extractExtension(name, node);
	}

	/**
	 * A stream writing to the file that reports the bytes written (to the tracker too, when
	 * there is one) and stops when the export is terminated.
	 */
	public static OutputStream newWriterFor(ObjectRefCompiler compiler, FileOutputStream out, ProgressTracker tracker) {
		// With no tracker, the bytes are reported only to the compiler.
		if (tracker == null) {
			return new ProgressOutputStream(new ProgressCounter(compiler), out, -1, false);
		}
		return new ProgressOutputStream(new ProgressListener3(compiler, tracker), out, -1, false);
	}

	/**
	 * A stream reading the entry that reports the bytes read and stops when the export is
	 * terminated.
	 */
	public static ProgressInputStream newReaderFor(ObjectRefCompiler compiler, ArchiveEntry entry) {
		return new ProgressInputStream(new ProgressCounter(compiler), entry, false);
	}

	public static void fireStartFor(ObjectRefCompiler compiler, Construct construct, AssetNode node, long estimate) {
		compiler.fireStart(construct, node, estimate);
	}

	public static void fireCompleteFor(ObjectRefCompiler compiler, Construct construct, AssetNode node, long size) {
		compiler.fireComplete(construct, node, size);
	}

	public static void fireProgressFor(ObjectRefCompiler compiler, long bytes) {
		compiler.fireBytes(bytes);
	}

	public static void incrementFor(ObjectRefCompiler compiler) {
		compiler.increment();
	}

	public static void processPathChildrenFor(ObjectRefCompiler compiler, Construct construct, File resolvedBase,
			AssetNode target, ExportHandler handler, boolean verbose, boolean strict)
			throws ServerClient.ExNotConnected, IOException {
		compiler.processPathChildren(construct, resolvedBase, target, handler, verbose, strict);
	}

	/**
	 * Thrown when the export was terminated while an asset was being processed.
	 */
	public static class ExTerminated extends Exception {
		public ExTerminated() {
			super("The export was terminated");
		}
	}

	/**
	 * Receives the content of an asset (the output of asset.content.get) and writes it to the
	 * sink.
	 */
	private static class ContentOutput implements ArgumentList {

		private FileSink sink;
		private File dir;
		private XmlElement meta;

		ContentOutput(FileSink sink, File dir, XmlElement meta) {
			this.sink = sink;
			this.dir = dir;
			this.meta = meta;
		}

		@Override
		public int minimumOutputs() {
			// Exactly one output: the content of the one asset.
			return 1;
		}

		@Override
		public int maximumOutputs() {
			return 1;
		}

		@Override
		public void setNumberOfOutputs(int p) {
			// a single output needs no count
		}

		@Override
		public void write(ArchiveEntry data, String contentId) throws IOException {
			sink.writeStream(data, dir, meta);
		}

		/**
		 * The content is written as it arrives, so there is nothing to read back.
		 */
		@Override
		public ArchiveEntry read() {
			// Returns null always.
			return null;
		}
	}

	/**
	 * The target of a link asset.
	 */
	private static class LinkTarget implements SymbolicLink {

		private String path;

		LinkTarget(String path) {
			this.path = path;
		}

		@Override
		public String getTargetPath() {
			return path;
		}
	}

	/**
	 * Runs a queued export task on a worker thread; a failure is reported, not thrown.
	 */
	private static class QueuedTask implements Runnable {

		private ObjectRefCompiler compiler;
		private Task3 task;

		QueuedTask(ObjectRefCompiler compiler, Task3 task) {
			this.compiler = compiler;
			this.task = task;
		}

		@Override
		public void run() {
			// A task queued before termination is dropped when its turn comes.
			if (compiler.isTerminated()) {
				return;
			}
			try {
				compiler.consumer.consume(task);
			} catch (Throwable t) {
				// An exception from a submitted task would otherwise stay in a Future that is
				// never read; logging makes it visible.
				LogHub.reportError(t);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast rethrows checked exceptions as they are, without wrapping.
		throw (T) thrown;
	}
}
