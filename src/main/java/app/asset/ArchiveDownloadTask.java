package app.asset;

import arc.exception.AbortedException;
import arc.mf.client.agent.task.Task;
import arc.mf.widgets.asset.transfer.TransferTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads the assets matching a where clause as one archive file: the server builds the archive
 * (asset.archive.create) and its bytes are written to the file as they arrive.
 */
public class ArchiveDownloadTask extends Task implements TransferTask {

	/**
	 * The compression level asked for formats that compress.
	 */
	private static final int COMPRESSION_LEVEL = 6;

	private File file;
	private String where;
	private String format;
	private long totalBytes;
	private long bytesWritten;
	private long startTime;

	/**
	 * @param file
	 *            the archive file written.
	 * @param where
	 *            the where clause selecting the assets.
	 * @param format
	 *            the archive format: zip, tar, tar.gz or aar.
	 */
	public ArchiveDownloadTask(File file, String where, String format) {
		super(null, "asset.archive.download");
		this.file = file;
		this.where = where;
		this.format = format;
		// Long.MAX_VALUE marks the size as unknown until contentSize answers; getProgress gives
		// NaN for it.
		this.totalBytes = Long.MAX_VALUE;
		this.bytesWritten = 0;
		this.startTime = 0;
	}

	@Override
	protected void runTask() throws IOException {
		// The start time stays 0 until the task runs.
		startTime = System.currentTimeMillis();
		ServerSession session = SessionManager.openSession();
		try {
			// The size is asked first, so progress has a total before any bytes arrive.
			totalBytes = contentSize(session);

			ArgWriter args = new ArgWriter();
			args.add("for", "user");
			args.add("format", format);
			// Plain tar, in any letter case, is asked for level 0; every other format, tar.gz
			// included, gets 6.
			args.add("clevel", "tar".equalsIgnoreCase(format) ? 0 : COMPRESSION_LEVEL);
			args.add("related", 0);
			args.addFlag("generate-statistics", false);
			args.add("where", where);

			// The folder is made before the server starts the archive, so a path problem fails
			// before any transfer.
			File parent = file.getParentFile();
			if (parent != null && !parent.exists() && !parent.mkdirs()) {
				throw new IOException("Failed to make directory for download: " + parent);
			}
			CancelHandle handle = new CancelHandle(session, "asset.archive.create", args.build(), 0);
			try {
				handle.execute(null, new ArchiveFileOutput());
			} finally {
				// Closed on every path, success or failure.
				handle.close();
			}
		} catch (IOException e) {
			// A failed download leaves no partial file behind; the error is still thrown.
			FileUtils.deleteQuietly(file);
			throw e;
		} catch (RuntimeException e) {
			FileUtils.deleteQuietly(file);
			throw e;
		} finally {
			// The session opened here is always disconnected, whatever happens above.
			session.disconnect();
		}
	}

	/**
	 * The size of the content of the assets, as an estimate of the archive's size;
	 * Long.MAX_VALUE when the server gives none.
	 */
	private long contentSize(ServerSession session) throws IOException {
		ArgWriter args = new ArgWriter();
		args.add("where", where);
		args.add("action", "sum");
		args.add("xpath", "content/size");
		CancelHandle handle = new CancelHandle(session, "asset.query", args.build(), 0);
		try {
			XmlElement result = handle.execute();
			// No result or no value element means no estimate, not a size of zero.
			if (result == null || result.value("value") == null) {
				return Long.MAX_VALUE;
			}
			return result.longValue("value", Long.MAX_VALUE);
		} finally {
			handle.close();
		}
	}

	/**
	 * Synchronized with getBytesDone, since without it a long may not be read or written as one
	 * step across threads.
	 */
	synchronized void addBytes(long n) {
		bytesWritten += n;
	}

	/**
	 * Writes the archive (the output of asset.archive.create) to the file.
	 */
	private class ArchiveFileOutput implements ArgumentList {

		@Override
		public int minimumOutputs() {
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
			// FileOutputStream replaces any existing file of that name.
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[64 * 1024];
				int n;
				// Reads in 64 KiB blocks until read returns 0 or less.
				while ((n = data.read(buffer)) > 0) {
					// Abort is checked once per block, so it takes effect within 64 KiB of data.
					if (isAborting()) {
						throw new AbortedException();
					}
					out.write(buffer, 0, n);
					// Counted after the write, so the count never exceeds what is in the file.
					addBytes(n);
				}
			} finally {
				out.close();
			}
		}

		/**
		 * The archive is written as it arrives, so there is nothing to read back.
		 */
		@Override
		public ArchiveEntry read() {
			return null;
		}
	}

	/*
	 * TransferTask
	 */

	@Override
	public String getId() {
		return file.getName();
	}

	@Override
	public String getCurrentFile() {
		return file.getAbsolutePath();
	}

	@Override
	public void cancel() {
		// Cancelling is the same as aborting the task.
		abort();
	}

	@Override
	public long getTotalBytes() {
		return totalBytes;
	}

	@Override
	public synchronized long getBytesDone() {
		return bytesWritten;
	}

	/**
	 * The fraction of the estimated size written; NaN while the size is unknown.
	 */
	@Override
	public double getProgress() {
		// Zero is treated as unknown too, so there is no division by it.
		if (totalBytes == Long.MAX_VALUE || totalBytes == 0) {
			return Double.NaN;
		}
		// Not capped at 1, since the total is the content size, not the archive size: 3 MiB
		// written of 12 MiB gives 0.25.
		return ((double) getBytesDone()) / totalBytes;
	}

	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public TransferTask.Direction getDirection() {
		return TransferTask.Direction.DOWN;
	}

	@Override
	public TransferTask.QuantityType getQuantityType() {
		return TransferTask.QuantityType.BYTE;
	}

	@Override
	public Map getProperties() {
		// LinkedHashMap keeps format listed before file.
		Map m = new LinkedHashMap();
		m.put("format", format);
		m.put("file", file.getAbsolutePath());
		return m;
	}
}
