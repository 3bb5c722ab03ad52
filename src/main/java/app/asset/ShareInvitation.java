package app.asset;

/**
 * An invitation sent with a share: the e-mail address to invite and, optionally, the name of the
 * person.
 */
public class ShareInvitation {

	private String email;
	private String name;

	/**
	 * Neither value is checked here. The name may be null, so the invitation goes by address
	 * alone.
	 */
	public ShareInvitation(String email, String name) {
		this.email = email;
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * The name of the person invited, or null.
	 */
	public String getName() {
		return name;
	}
}
