/*
 * Read-only pair of a name and a long size.
 */
package app.asset;

public class NameSize {
	private String name;
	private long size;

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}
}
