package app.asset;

import java.io.IOException;

/**
 * Sequential source of ContentTransfer records, implemented here by DimeReader and ListDimeSource.
 */
public interface DimeSource {
	public int remaining();

	public boolean hasMore();

	public ContentTransfer next() throws arc.message.DimeRecord.ExInvalidDIMEFormat,
			IOException;

	public void skipAll() throws arc.message.DimeRecord.ExInvalidDIMEFormat, IOException;

	public boolean isSkipping();

	public void setSkipping(boolean skipping);

	/**
	 * The number of records still to come, or Integer.MAX_VALUE when records follow but their
	 * number is not known.
	 */
	public int getCount();

	/**
	 * True when the sender closes the connection after this message.
	 */
	public default boolean isLast() {
		return false;
	}
}
