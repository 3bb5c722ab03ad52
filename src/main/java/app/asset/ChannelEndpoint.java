package app.asset;

import java.net.InetSocketAddress;

/**
 * The address and port at one end of a channel. Two endpoints are equal when their addresses are
 * equal.
 */
public class ChannelEndpoint {

	private final InetSocketAddress address;

	public ChannelEndpoint(InetSocketAddress address) {
		this.address = address;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ChannelEndpoint)) {
			return false;
		}
		return ValueUtil.equal(address, ((ChannelEndpoint) obj).address);
	}

	@Override
	public int hashCode() {
		// The hash follows the address, as equality does, and a null address hashes to 0.
		return address == null ? 0 : address.hashCode();
	}

	@Override
	public String toString() {
		// valueOf writes "null" when there is no address.
		return String.valueOf(address);
	}
}
