package arc.network;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves host names.
 */
public class HostAddress {

	/**
	 * Family preference: any address.
	 */
	public static final int ANY = 0;
	/**
	 * Family preference: IPv4 addresses only.
	 */
	public static final int IPV4 = 4;
	/**
	 * Family preference: IPv6 addresses only.
	 */
	public static final int IPV6 = 6;

	/**
	 * Returns the addresses of the host, in the order the resolver gives them, keeping only those
	 * of the given family (4, 6, or 0 for any).
	 * 
	 * @throws ExHostUnknown
	 *             The host has no address of that family.
	 */
	public static List<InetAddress> resolve(int addressFamily, String hostname) throws ExHostUnknown {
		InetAddress[] all;
		try {
			// Literal addresses are accepted as well as names. Any resolver failure becomes
			// ExHostUnknown.
			all = InetAddress.getAllByName(hostname);
		} catch (UnknownHostException e) {
			// The cause is dropped; only the host name reaches the message.
			throw new ExHostUnknown(hostname);
		}
		List<InetAddress> addresses = new ArrayList<InetAddress>(all.length);
		// Only 4 and 6 filter the addresses. ANY, and any other value, keeps every address.
		for (InetAddress a : all) {
			if (addressFamily == IPV4 && !(a instanceof Inet4Address)) {
				continue;
			}
			if (addressFamily == IPV6 && !(a instanceof Inet6Address)) {
				continue;
			}
			addresses.add(a);
		}
		// Here resolving worked but no address was of the wanted family, for example an IPv6-only
		// host asked for IPV4.
		if (addresses.isEmpty()) {
			throw new ExHostUnknown(hostname);
		}
		return addresses;
	}

	/**
	 * The host name could not be resolved.
	 */
	@SuppressWarnings("serial")
	public static class ExHostUnknown extends ExIO {

		public ExHostUnknown(String hostname) {
			super("Unknown host: " + hostname);
		}
	}
}
