package app.asset;

/**
 * The authority that authenticates the users of a domain: a protocol (such as "ldap") and the
 * name of the authority. An authority without a name stands for none.
 */
public class Authority {

	private String protocol;
	private String name;

	public Authority(String protocol, String name) {
		this.protocol = protocol;
		this.name = name;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getName() {
		return name;
	}

	/**
	 * True for a null authority or one without a name.
	 */
	public static boolean isNone(Authority authority) {
		// The protocol is not looked at, so an authority with a protocol but no name still counts
		// as none.
		return authority == null || authority.getName() == null;
	}
}
