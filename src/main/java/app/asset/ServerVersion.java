/*
 * Holds the server version in a static field shared by all callers, and decides whether a given
 * version is supported.
 */
package app.asset;

public class ServerVersion {

	private static String version;

	public static String getVersion() {
		return version;
	}

	public static void setVersion(String version) {
		ServerVersion.version = version;
	}

	/**
	 * Returns true when the version is unknown or the test is "development". Otherwise it returns
	 * true only when compareVersions(test, version) is zero or more.
	 */
	public static boolean isSupported(String test) {

		if (version == null) {
			return true;
		}

		if (test.equalsIgnoreCase("development")) {
			return true;
		}

		if (VersionComparator.compareVersions(test, version) >= 0) {
			return true;
		}

		return false;
	}

}
