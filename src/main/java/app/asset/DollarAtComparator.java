package app.asset;

import java.util.Comparator;

/**
 * Utility class for comparing strings beginning with '@' or '$'.
 */
final class DollarAtComparator implements Comparator<String> {
	/**
	 * A bare "$" sorts after every other string and a bare "@" sorts before them.
	 */
	public int compare(String x, String y) {
		// handle the dollar sign first
		if (x.equalsIgnoreCase("$") || y.equalsIgnoreCase("$")) {
			if (x.equalsIgnoreCase("$") && y.equalsIgnoreCase("$")) {
				return 0;
			}
			else if (x.equalsIgnoreCase("$")) {
				return 1;
			}
			else if (y.equalsIgnoreCase("$")) {
				return -1;
			}
		}
		// .. then at symbol
		if (x.startsWith("@") || y.startsWith("@")) {
			if (x.startsWith("@") && y.startsWith("@")) {
				return x.substring(1).compareTo(y.substring(1));
			}
			else if (x.equalsIgnoreCase("@")) {
				return -1;
			}
			else if (y.equalsIgnoreCase("@")) {
				return 1;
			}
		}
		return x.compareTo(y);
	}
}
