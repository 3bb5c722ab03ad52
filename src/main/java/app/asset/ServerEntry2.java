package app.asset;

/**
 * Represents an entry on a server.
 */
public class ServerEntry2 {

	/**
	 * No constructor or setter in this class assigns these private fields. The getters below only
	 * read them.
	 */
	private String name;
	private int port;
	private boolean encrypted;
	private boolean compressed;
	private long size;
	private long modified;
	private String comment;

	/**
	 * Returns the name of this server entry.
	 * 
	 * @return The name
	 */
	public String getServerName() {

		return name;
	}

	/**
	 * Returns the port used to connect to the server.
	 * 
	 * @return The port.
	 */
	public int getPort() {

		return port;
	}

	/**
	 * Returns whether the connection to the server is encrypted.
	 * 
	 * @return True if the connection is encrypted.
	 */
	public boolean isEncrypted() {

		return encrypted;
	}

	/**
	 * Returns whether the connection to the server uses compression.
	 * 
	 * @return True if the connection uses compression.
	 */
	public boolean isCompressed() {

		return compressed;
	}

	/**
	 * Returns the size.
	 * 
	 * @return The size.
	 */
	public long getSize() {

		return size;
	}

	/**
	 * Returns the modification time.
	 * 
	 * @return The modification time.
	 */
	public long getModified() {

		return modified;
	}

	/**
	 * Returns the comment on the server entry.
	 * 
	 * @return The comment.
	 */
	public String getComment() {

		return comment;
	}
}
