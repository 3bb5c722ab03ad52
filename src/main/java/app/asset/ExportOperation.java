package app.asset;

import arc.export.matching.ObjectRefCompiler;

import java.io.File;

/**
 * Runs one export: every asset of the selection is passed to the compiler, which writes it below
 * the output directory. Counts the assets skipped and done and the bytes written.
 */
public class ExportOperation implements ExportListener {

	private ObjectRefCompiler compiler;
	private ExportOptions options;
	private SelectionResolver resolver;
	private long itemsSkipped;
	private long itemsDone;
	private long bytesWritten;
	private Throwable error;

	public ExportOperation(ObjectRefCompiler compiler, ExportOptions options, SelectionResolver resolver) {
		this.compiler = compiler;
		this.options = options;
		this.resolver = resolver;
		this.itemsSkipped = 0;
		this.itemsDone = 0;
		this.bytesWritten = 0;
		// Callbacks and getters share this object's lock, so counts read while an export runs are
		// consistent.
		compiler.addListener(this);
	}

	/**
	 * Exports the selection and returns the number of assets exported. Stops early when finish()
	 * is called.
	 */
	public Long execute(ServerSession session) {
		long exported = 0;
		compiler.begin(session, options);
		try {
			// isTerminated is checked before each asset, so the loop stops at the next asset after
			// finish().
			while (!compiler.isTerminated() && resolver.hasNext()) {
				AssetNode node = resolver.next();
				// compile returns false for an asset it did not export, so exported can be lower
				// than the number of assets seen.
				if (compiler.compile(node)) {
					exported++;
				}
			}
		} finally {
			// end always follows begin, even when compile or the resolver throws.
			compiler.end();
		}
		if (error != null) {
			// The stored Throwable is rethrown as it is, even a checked one, although execute
			// declares none.
			throw sneakyThrow(error);
		}
		// Counts compile calls that returned true; itemsDone counts onComplete callbacks, and the
		// two are kept apart.
		return Long.valueOf(exported);
	}

	/**
	 * The last file written, or null before any.
	 */
	public File getOutputFile() {
		return compiler.getLastOutput();
	}

	public synchronized long getBytesWritten() {
		return bytesWritten;
	}

	/**
	 * The assets passed over: no construct matched them, or their file existed and was kept.
	 */
	public synchronized long getItemsSkipped() {
		return itemsSkipped;
	}

	public synchronized long getItemsDone() {
		return itemsDone;
	}

	/**
	 * Stops the export; the asset being written is abandoned.
	 */
	public void finish() {
		compiler.terminate();
	}

	@Override
	public void onStart(Construct construct, AssetNode target, long estimate) {
		// only the assets done are counted
	}

	@Override
	public void onProgress(Construct construct, AssetNode target, long finished) {
		// bytes are counted by onBytes
	}

	@Override
	public synchronized void onComplete(Construct construct, AssetNode target, long finished) {
		itemsDone++;
	}

	@Override
	public synchronized void onBytes(long bytes) {
		bytesWritten += bytes;
	}

	/**
	 * The first error fails the export once the other assets are done.
	 */
	@Override
	public synchronized void onError(Construct construct, AssetNode target, Throwable t) {
		if (error == null) {
			error = t;
		}
	}

	@Override
	public synchronized void onSkip(Construct construct, AssetNode target) {
		// Skips and ignores both add to itemsSkipped.
		itemsSkipped++;
	}

	@Override
	public synchronized void onIgnore(Construct construct, AssetNode target) {
		itemsSkipped++;
	}

	@Override
	public void onFinish(Construct construct, AssetNode target, long finished) {
		// counted by onComplete
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked Throwable leave undeclared. The method never
		// returns; its RuntimeException type only lets callers write throw.
		throw (T) thrown;
	}
}
