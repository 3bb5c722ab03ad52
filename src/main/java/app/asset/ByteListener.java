/*
 * Callback that is handed a byte count as a long.
 */
package app.asset;

public interface ByteListener {

	void onBytes(long n);

}
