package app.asset;

/**
 * Creates the transform that deflates entries at one compression level.
 */
public class VersionedFactory implements Resolver {

	/**
	 * The kind of data of deflated entries (FileEntry2.getDataKind()).
	 */
	private static final int DEFLATED = 2;

	/**
	 * Passed unchanged to each PooledDeflateCompressor; no range is checked here.
	 */
	private int level;

	public VersionedFactory(int level) {
		this.level = level;
	}

	@Override
	public int getDataKind() {
		return DEFLATED;
	}

	@Override
	public DelegatingFilter resolve(Filter downstream) {
		return new PooledDeflateCompressor(downstream, level);
	}

	@Override
	public DelegatingFilter resolveAll(Filter downstream) {
		// Gives the same transform as resolve().
		return new PooledDeflateCompressor(downstream, level);
	}
}
