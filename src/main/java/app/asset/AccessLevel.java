/*
 * Names access rights as shared string-valued constants and turns server text into them.
 * fromString maps known words onto those constants regardless of case and wraps any other text in
 * a new instance. matches then compares the stored strings exactly.
 */
package app.asset;

public class AccessLevel {

	public static final AccessLevel ACCESS = new AccessLevel("ACCESS");

	public static final AccessLevel MODIFY = new AccessLevel("MODIFY");

	public static final AccessLevel ADMINISTER = new AccessLevel("ADMINISTER");

	public static final AccessLevel PUBLISH = new AccessLevel("PUBLISH");

	public static final AccessLevel CREATE = new AccessLevel("CREATE");

	public static final AccessLevel DESTROY = new AccessLevel("DESTROY");

	public static final AccessLevel EXECUTE = new AccessLevel("EXECUTE");

	/**
	 * The value is spelled with a hyphen, and fromString expects the same spelling.
	 */
	public static final AccessLevel ADD_MEMBER = new AccessLevel("ADD-MEMBER");

	public static final AccessLevel REMOVE_MEMBER = new AccessLevel("REMOVE-MEMBER");

	/**
	 * Stands for no particular level: a check that asks for ANY needs no right on the object.
	 */
	public static final AccessLevel ANY = new AccessLevel("ANY");

	/**
	 * Kept exactly as given, so a level built from unknown text keeps its original case.
	 */
	private String value;

	public AccessLevel(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Compares case-sensitively: ACCESS matches a level whose value is "ACCESS" but not one built
	 * directly as new AccessLevel("access"). Going through fromString avoids this by returning the
	 * constant.
	 */
	public boolean matches(AccessLevel permission) {
		return getValue().equals(permission.getValue());
	}

	@Override
	public int hashCode() {
		return this.value.hashCode();
	}

	@Override
	public String toString() {
		return value;
	}

	public static AccessLevel fromString(String permission) {

		if (permission.equalsIgnoreCase("access")) {
			return ACCESS;
		}
		if (permission.equalsIgnoreCase("modify")) {
			return MODIFY;
		}
		if (permission.equalsIgnoreCase("administer")) {
			return ADMINISTER;
		}
		if (permission.equalsIgnoreCase("publish")) {
			return PUBLISH;
		}
		if (permission.equalsIgnoreCase("create")) {
			return CREATE;
		}
		if (permission.equalsIgnoreCase("destroy")) {
			return DESTROY;
		}
		if (permission.equalsIgnoreCase("execute")) {
			return EXECUTE;
		}
		if (permission.equalsIgnoreCase("add-member")) {
			return ADD_MEMBER;
		}
		if (permission.equalsIgnoreCase("remove-member")) {
			return REMOVE_MEMBER;
		}

		// Unknown text such as "read" becomes a fresh level with value "read" that matches only
		// that exact string. A null argument throws at the first equalsIgnoreCase.
		return new AccessLevel(permission);
	}

}
