/*
 * Archive writer that splits each entry into buffered chunks, transforms the chunks concurrently
 * and writes the results through one ArchiveWriter. Data flows from each entry's EntryOutputStream
 * into the ParallelTransformer, then into the TaskDispatcher, then into the ArchiveWriter. Callers
 * start each entry with writeEntryHeader, write to the stream from getOutputStream, and call
 * finish once at the end. The archive header is started lazily on the first entry header. The
 * entry counter links the ids handed out to NamedItem with the ids later given to the dispatcher.
 */
package app.asset;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

public class ParallelArchiveWriter extends ArchiveEntryWriter {

	private ArchiveWriter headerWriter;
	private boolean headerWritten;
	private EntryOutputStream currentEntry;
	private int bufferSize;
	private long entryCounter;
	private ParallelTransformer executor;
	private TaskDispatcher dispatcher;
	
	public ParallelArchiveWriter(OutputStream out, int compressionLevel, String name, boolean crc) {
		this.headerWriter = new ArchiveWriter(out, crc);
		this.headerWriter.setName(name);
		
		// Concurrency is capped at 8; for example, 16 processors give a maxConcurrency of 8, and
		// the dispatcher is built with 16.
		int maxConcurrency = Runtime.getRuntime().availableProcessors();
		if(maxConcurrency > 8) {
			maxConcurrency = 8;
		}
		
		int decoders = maxConcurrency * 2;
		this.dispatcher = new TaskDispatcher(decoders);
		this.dispatcher.setDownstream(this.headerWriter);

		this.executor = new ParallelTransformer(false);
		if(compressionLevel == 0) {
			this.executor.setFallback(IdentityTransform.INSTANCE);
		} else {
			this.executor.setFallback(new VersionedFactory(compressionLevel));
		}
		this.executor.setMaxConcurrency(maxConcurrency);
		this.executor.setDownstream(this.dispatcher);

		this.headerWritten = false;
		this.currentEntry = null;
		this.bufferSize = 65536;
		// Ids start at 1; nextEntryId returns the current value and then increments it, so
		// afterwards the counter is one past the newest id.
		this.entryCounter = 1;
	}
	
	public void writeHeader() throws IOException {
		if(this.headerWritten) {
			return;
		}
		// The flag makes repeated calls, one per entry header, start the writer only once.
		this.headerWriter.start();
		this.headerWritten = true;
	}

	@Override
	public void writeEntryHeader(String type, String name, long uncompressedSize) throws IOException {
		this.writeHeader();
		// An entry still open when the next header arrives is closed here and handed to the
		// dispatcher.
		if(this.currentEntry != null) {
			this.closeEntry();
			this.currentEntry = null;
		}
		// The directory check runs on the type, not on the name.
		EntryName entryName = type == null ? null: new EntryName(type);
		if(Strings.equalsNullSafe("//DIRECTORY//", type)) {
			this.currentEntry = new EntryOutputStream(0, new NamedItem(this.nextEntryId(), entryName, name, uncompressedSize, true), this.bufferSize);
		} else {
			this.currentEntry = new EntryOutputStream(0, new NamedItem(this.nextEntryId(), entryName, name, uncompressedSize), this.bufferSize);
		}
		// The transformer is registered as the entry stream's listener, which links the stream to
		// the transform stage.
		this.currentEntry.setListener(this.executor);
	}
	
	protected long nextEntryId() {
		return this.entryCounter++;
	}

	@Override
	public OutputStream getOutputStream() {
		return this.currentEntry;
	}

	@Override
	public void closeEntry() throws IOException {
		if(this.currentEntry == null) {
			return;
		}

		this.currentEntry.close();
		// Here entryCounter-1 is the id of the current entry, since nextEntryId post-increments;
		// for example, the first entry gets id 1 and leaves the counter at 2. The chunk count is
		// read only after close.
		this.dispatcher.track(this.entryCounter-1, this.currentEntry.getChunkCount());
		this.currentEntry = null;
	}

	@Override
	public void finish() throws IOException, DataFormatException {
		// The transformer is finished first, and its failure state decides whether the dispatcher
		// is shut down or flushed.
		this.executor.finish();
		if(this.executor.hasFailed()) {
			this.dispatcher.shutdown();
		} else {
			this.dispatcher.flush();
		}
		
		// headerWriter is nulled in the finally block below, so a second call to finish skips the
		// writer.
		if(this.headerWriter == null) {
			return;
		}
		try {
			this.headerWriter.finish();
			this.headerWriter.close();
		} catch(Throwable t) {
			// A writer error is rethrown only when transformation succeeded; after a transform
			// failure it is dropped, and the IOException below is thrown instead.
			if(!this.executor.hasFailed()) {
				throw t;
			}
		} finally {
			this.headerWriter = null;
		}
		if(this.executor.hasFailed()) {
			throw new IOException("Entry transformation failed");
		}
	}
}
