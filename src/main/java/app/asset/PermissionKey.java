package app.asset;

import java.util.Objects;

/**
 * Identifies a permission by resource type and title (the resource name). Two keys with the same
 * type and title are equal, so replies from the server find the registered handler.
 */
public class PermissionKey {

	private String type;
	private String title;

	public PermissionKey(String type, String title) {
		this.type = type;
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PermissionKey)) {
			return false;
		}
		PermissionKey other = (PermissionKey) o;
		// A null type or title equals only another null, so such keys still match each other.
		return Objects.equals(type, other.type) && Objects.equals(title, other.title);
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, as hash-based lookups require.
		return Objects.hash(type, title);
	}

	@Override
	public String toString() {
		return type + " " + title;
	}
}
