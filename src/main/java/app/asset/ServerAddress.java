package app.asset;

import arc.network.HostAddress;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Description of a server address. The address may contain the host name of
 * the server - If it contains a hostname then this can be resolved to a list of
 * host addresses.<br>
 */
public class ServerAddress {

	// The user requested hostname.
	private final String hostname;

	// The resolved set of host address's for this host.
	private List addresses;

	// A time of failure for each address. '0' means it is not failed.
	private long[] failedAt;

	// The last error that occurred due to any of the addresses.
	private Throwable lastError;

	// port to connect to.
	private final int port;

	// The address family preference
	private final int addressFamily;

	// Whether requests travel as HTTP messages.
	private final boolean http;

	// Details of the proxy service being used to access this to server.
	private final String proxy;

	// Is this TLS encrypted.
	private final boolean encrypted;

	// Is this compressed.
	private final boolean compressed;

	// Policy used when creating the SSL context.
	private final NamedKey policy;

	// Timeout (ms) for connections.
	private final long timeoutMs;

	// Literal (non DNS) local address that connections are bound to.
	private final String localAddress;

	// Local port that connections are bound to.
	private final int localPort;

	private final int sendBufferSize;
	private final int receiveBufferSize;

	/**
	 * Constructor.
	 *  @param addresses
	 *            A list of {@link InetAddress InetAddresses} to connect to corresponding to hostname.
	 * @param hostname
	 *            A hostname identifying the server.
	 * @param port
	 *            The port used when connecting to the server.
	 * @param addressFamily
	 *            The address family preference.
	 * @param http
	 *            Whether requests travel as HTTP messages.
	 * @param proxy
	 *            Proxy service
	 * @param encrypted
	 *            Is this connection to be TLS/SSL encrypted.
	 * @param compressed
	 *            Is this connection to be compressed.
	 * @param policy
	 *            Policy used when creating the SSL context.
	 * @param timeoutMs
	 *            Timeout (ms) for connections.
	 */
	public ServerAddress (final List addresses, final String hostname,
				   final int port, final int addressFamily,
				   final boolean http, final String proxy,
						final boolean encrypted, final boolean compressed,
						final NamedKey policy, final long timeoutMs
	) {
		// Uses no local address and local port 0. The send and receive buffer sizes are -1,
		// which hasSendBufferSize and hasReceiveBufferSize treat as not set.
		this(null, 0, addresses, hostname, port, addressFamily, http,
				proxy, encrypted, compressed, policy, timeoutMs, -1, -1);
	}

	public ServerAddress(final String localAddress, final int localPort,
						 final List addresses, final String hostname,
						 final int port, final int addressFamily,
						 final boolean http, final String proxy,
						 final boolean encrypted, boolean compressed,
						 final NamedKey policy,
						 final long timeoutMs, final int sendBufferSize, 
						 final int receiveBufferSize) {

		// With no hostname, the name comes from the first address. InetAddress.getHostName may
		// perform a reverse lookup.
		if (hostname == null && addresses != null && !addresses.isEmpty()) {
			InetAddress a = (InetAddress) addresses.get(0);
			String h = a.getHostName();
			this.hostname = h;
		} else {
			this.hostname = hostname;
		}
		// An empty list is stored as null, so resolveAddresses does a lookup on first use.
		this.addresses = (addresses != null && addresses.isEmpty()) ? null : addresses;
		this.port = port;
		this.addressFamily = addressFamily;
		this.http = http;
		this.proxy = proxy;
		this.encrypted = encrypted;
		this.compressed = compressed;
		this.policy = policy;
		this.timeoutMs = timeoutMs;
		this.localAddress = localAddress;
		this.localPort = localPort;
		this.sendBufferSize = sendBufferSize;
		this.receiveBufferSize = receiveBufferSize;
	}

	/**
	 * Return a resolved socket address for the address at the given index.
	 * 
	 * @param index
	 *            The index of a resolved address.
	 * @return The full socket address.
	 * @throws HostAddress.ExHostUnknown
	 *             Could not resolve the hostname.
	 */
	public InetSocketAddress getSocketAddress(int index)
			throws HostAddress.ExHostUnknown {

		InetAddress addr = getAddress(index);

		return new InetSocketAddress(addr, port);
	}

	/**
	 * Return the count of resolved addresses.
	 * 
	 * @return The number of addresses.
	 * @throws HostAddress.ExHostUnknown
	 *             Could not resolve the hostname.
	 */
	public synchronized int size() throws HostAddress.ExHostUnknown {

		// May trigger name resolution and throw. resolvedCount never does.
		List addrs = resolveAddresses();
		if (addrs == null) {
			return 0;
		}
		return addrs.size();
	}

	/**
	 * Return the count of currently known addresses.
	 * 
	 * @return The number of addresses.
	 */
	public synchronized int resolvedCount() {

		if (addresses == null) {
			return 0;
		}
		return addresses.size();
	}

	// Attempt to resolve the addresses.
	private synchronized List resolveAddresses()
			throws HostAddress.ExHostUnknown {

		// Resolution happens once and the result is kept. failedAt is then sized to match, where 0
		// means not failed.
		if (this.addresses == null) {
			addresses = HostAddress.resolve(addressFamily, hostname);
		}
		if (addresses != null && failedAt == null) {
			failedAt = new long[addresses.size()];
			for (int i = 0; i < failedAt.length; i++) {
				failedAt[i] = 0;
			}
		}
		return addresses;
	}

	/**
	 * Return a resolved address at the given index. Note that calling this
	 * method implicitly resolves the list of addresses if needed.
	 * 
	 * @param index
	 *            Index of the address.
	 * @return The resolved address.
	 * @throws HostAddress.ExHostUnknown
	 *             Could not resolve the hostname.
	 */
	public synchronized InetAddress getAddress(int index)
			throws HostAddress.ExHostUnknown {

		List addrs = resolveAddresses();
		if (addrs == null) {
			return null;
		}
		return (InetAddress) addrs.get(index);
	}

	/**
	 * Test if the address at the given index is marked as failed. 
	 * 
	 * @param index
	 *            Index to test.
	 * @return True if failed.
	 */
	public synchronized boolean isFailed(int index) {

		// failedAt stays null until the addresses are resolved. Until then nothing counts as
		// failed, and setFailedAt is ignored.
		if (failedAt == null) {
			return false;
		}
		if (failedAt[index] != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Test if it is time to retry a failure at the given index.
	 * 
	 * @param index
	 *            Index to test.
	 * @param nowMs
	 *            Time in ms.
	 * @return True if due for retry.
	 */
	public synchronized boolean isRetryDue(int index, long nowMs) {

		if (failedAt == null) {
			return false;
		}
		// Due when the failure time is strictly earlier than nowMs. An address that never failed
		// (0) is also due for any positive nowMs.
		return (failedAt[index] < nowMs);
	}

	/**
	 * Mark the address at the given index as failed at the given time. (set the failed
	 * time to 'nowMs'
	 * 
	 * @param index
	 *            Index to mark.
	 * @param nowMs
	 *            Time in ms.
	 */
	public synchronized void setFailedAt(int index, long nowMs) {

		if (failedAt == null) {
			return;
		}
		failedAt[index] = nowMs;
	}

	/**
	 * The address at the given index is NOT marked as failed.
	 * 
	 * @param index
	 *            Index to mark.
	 */
	public synchronized void clearFailure(int index) {
		// Requires the addresses to be resolved, since failedAt is used without a null check. It
		// also clears lastError, which is shared by all addresses.
		failedAt[index] = 0;
		lastError = null;
	}

	/**
	 * Return the most recent error caused by any of the addresses.
	 * 
	 * @return An error.
	 */
	public Throwable getLastError() {

		return lastError;
	}

	/**
	 * Set the most recent error caused by any of the addresses.
	 * 
	 * @param error
	 *            An error.
	 */
	public void setLastError(Throwable error) {

		lastError = error;
	}

	/**
	 * Return hostname as specified by the user.
	 * 
	 * @return The hostname.
	 */
	public String getHostname() {

		return hostname;
	}

	/**
	 * Return the primary address of the server, or the hostname if there are
	 * no known addresses.
	 */
	public String getPrimaryAddress() {

		if (addresses == null) {
			return getHostname();
		}
		// InetAddress.toString gives "hostname/literal", with the hostname part empty if it is
		// unknown.
		return ((InetAddress) addresses.get(0)).toString();
	}

	/**
	 * Return a list of all known addresses of the server, or the hostname if
	 * there are no known addresses.
	 */
	public String getAddressList() {

		if (addresses == null) {
			return getHostname();
		}
		return addresses.toString();
	}

	/**
	 * Return the port.
	 * 
	 * @return The port.
	 */
	public int getPort() {

		return port;
	}

	/**
	 * Returns 0 when requests are not HTTP, otherwise 2 if encrypted and 1 if not.
	 */
	public int getEncryptionLevel() {
		int encryptionMode = 0;
		if (http){
			if (encrypted){
				encryptionMode = 2;
			} else {
				encryptionMode = 1;
			}
		}
		return encryptionMode;
	}

	/**
	 * @return Return whether requests travel as HTTP messages.
	 */	
	public boolean isHttp() {
		return http;
	}
	/**
	 * @return Return whether this address shall be encrypted.
	 */
	public boolean isEncrypted() {

		return encrypted;
	}

	/**
	 * @return Return whether this address shall be compressed.
	 */
	public boolean isCompressed() {

		return compressed;
	}

	/**
	 * Return the proxy service name.
	 * 
	 * @return The name.
	 */
	public String getProxy() {

		return proxy;
	}
	
	public long getTimeoutMs(){
		
		return timeoutMs;
	}
	
	public InetAddress getLocalAddress() throws UnknownHostException{
		if (this.localAddress == null) return null;
		// Resolves on every call, so it can block and throw UnknownHostException.
		return InetAddress.getByName(this.localAddress);
	}
	
	public int getLocalPort(){
		return this.localPort;
	}
	
	public boolean hasSendBufferSize(){
		return this.sendBufferSize == -1 ? false : true;
	}
	
	public int getSendBufferSize(){
		return this.sendBufferSize;
	}
	
	public boolean hasReceiveBufferSize(){
		return this.receiveBufferSize == -1 ? false : true;
	}
	
	public int getReceiveBufferSize(){
		return this.receiveBufferSize;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (object instanceof ServerAddress) {
			final ServerAddress other = (ServerAddress) object;
			// Leaves out policy, lastError and failedAt.
			return ValueUtil.equal(this.addresses, other.addresses)
					&& ValueUtil.equal(this.hostname, other.hostname)
					&& this.port == other.port
					&& this.addressFamily == other.addressFamily
					&& this.compressed == other.compressed
					&& this.encrypted == other.encrypted
					&& this.http == other.http
					&& ValueUtil.equal(this.proxy, other.proxy)
					&& this.timeoutMs == other.timeoutMs
					&& Strings.equalsNullSafe(this.localAddress, other.localAddress)
					&& this.localPort == other.localPort
					&& this.sendBufferSize == other.sendBufferSize
					&& this.receiveBufferSize == other.receiveBufferSize;
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Uses only the hostname, or the first address when there is no hostname.
		if (hostname == null) {
			if (addresses == null) {
				return 0;
			}
			return ((InetAddress) addresses.get(0)).hashCode();
		}

		return this.hostname.hashCode();
	}

	@Override
	public String toString() {

		return "[host=" + getHostname() + ", port=" + getPort() + ", encrypted=" + isEncrypted() + "]";
	}

	public NamedKey getPolicy() {

		return policy;
	}
}
