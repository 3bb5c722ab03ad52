/*
 * Passes the value field of an asset.query count reply to the listener as a long, and returns
 * false for every error.
 */
package app.asset;

class CountCallback2 implements ValidationHandler {
	
	final ByteListener listener;
	final AssetQueryBuilder builder;
	
	CountCallback2(AssetQueryBuilder builder,ByteListener listener) {
		this.builder=builder;
		this.listener=listener;
	}
	
	@Override
	public void onResult(XmlElement rs) {
		listener.onBytes(rs.selectLong("value"));
	}
	
	@Override
	public boolean onError(Throwable t) {
		return false;
	}
}
