package app.asset;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.zip.Deflater;

/**
 * Deflater based compressor.  Uses a pool of deflate objects per
 * compression level.
 * 
 */
public class PooledDeflateCompressor extends DelegatingFilter {

	private int level;
	/**
	 * Maps each compression level to a stack of idle deflaters; all access is synchronized on the
	 * map.
	 */
	private static Map	pool = new HashMap();
	
	public PooledDeflateCompressor(Filter filter, int level) {
		super(filter);
		
		this.level = level;
	}
	
	/**
	 * Return a deflator from the pool, or a new one.
	 * 
	 * @param level	The compression level.
	 * @return	The deflator.
	 */
	private static Deflater acquireDeflater(int level) {
		synchronized (pool) {
			Stack						pooledDeflaters;
			
			pooledDeflaters = (Stack) pool.get(level);
			// If the level has no idle deflater, a new one is created, so the pool only bounds
			// reuse, not the count.
			if ((pooledDeflaters == null) || (pooledDeflaters.isEmpty()))
				return (new Deflater(level));
			else
				return ((Deflater) pooledDeflaters.pop());
		}
	}

	/**
	 * Releases a deflator back to the pool for reuse.
	 * 
	 * @param	level	The deflator compression level.
	 * @param	deflater	The deflater to return.
	 */
	private static void releaseDeflater(int level, Deflater deflater) {
		// Reset happens outside the lock so that a deflater is clean before any other thread can
		// take it.
		deflater.reset();
		synchronized (pool) {
			Stack						pooledDeflaters;
			
			pooledDeflaters = (Stack) pool.get(level);
			if (pooledDeflaters == null)
			{
				pooledDeflaters = new Stack();
				pool.put(level, pooledDeflaters);
			}
			pooledDeflaters.push(deflater);
		}
	}

	/*
	 * Entries smaller than 16 bytes are not compressed.
	 */
	@Override
	public boolean accepts(FileEntry2 entry) {
		
		// Entries smaller than 16 bytes are passed through without compression.
		if (entry.getSize() < 16)
			return false;
		
		return true;
	}

	@Override
	protected FileEntry2 transform(FileEntry2 entry) {
		Deflater 				deflater;
		List						chunksIn;
		List						chunksOut;
		byte[]					current;
		byte[]					next;
		int						size;
		int						pos;
		int						zipped;
		int						totalZipped;
		int						currentPos;
		
		deflater = acquireDeflater(level);
		try {
			size = entry.getSize();
			chunksIn = entry.getChunks();
			pos = 0;
			chunksOut = new LinkedList();
			totalZipped = 0;
			current = null;
			currentPos = 0;
			// Loops until finished. finish() is called only once the input chunks have delivered
			// the entry's full size, so chunks holding fewer bytes than that size would keep this
			// loop going.
			while (!deflater.finished()) {
				if (deflater.needsInput() && (pos < chunksIn.size())) {
					next = (byte[]) chunksIn.get(pos++);
					// Takes no more than the bytes still owed, so bytes past the entry's size in
					// the last chunk are ignored.
					if (size > next.length)
						zipped = next.length;
					else
						zipped = size;
					size -= zipped;
					deflater.setInput(next, 0, zipped);
					if (size == 0)
						deflater.finish();
				}
				if ((current == null) || (currentPos == current.length)) {
					int			newSize;
					
					// Output buffers are half the input size with a 16-byte minimum. A 100-byte
					// entry gives 50-byte buffers.
					newSize = entry.getSize() / 2;
					if (newSize < 16)
						newSize = 16;
					current = new byte[newSize];
					chunksOut.add(current);
					currentPos = 0;
				}
				zipped = deflater.deflate(current, currentPos, current.length - currentPos);
				totalZipped += zipped;
				currentPos += zipped;
			}
			
			FileEntry2 status = entry.copy();
			// totalZipped is the number of valid bytes; the last buffer may be only partly filled.
			status.setChunks(2,chunksOut,totalZipped);
			return status;
		} 
		finally { 
			// Returned to the pool even when compression throws.
			releaseDeflater(level, deflater);
		}
	}

}
