package app.asset;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * The program's own properties, such as its version and build time, read once from the
 * class-path file /resources/system.properties. A missing or unreadable file gives no
 * properties.
 */
public class SystemProperties {

	private static final String RESOURCE = "/resources/system.properties";

	/**
	 * Created on the first call to instance() and kept for the life of the program.
	 */
	private static SystemProperties instance;

	private final Properties properties = new Properties();

	private SystemProperties() {
		InputStream in = SystemProperties.class.getResourceAsStream(RESOURCE);
		// The missing file is only logged. The empty instance is cached, so the file is never read
		// again.
		if (in == null) {
			System.err.println("Program properties not found: " + RESOURCE);
			return;
		}
		try {
			try {
				properties.load(in);
			} finally {
				// The stream is closed even when load fails. A failure to close lands in the catch
				// below too.
				in.close();
			}
		} catch (IOException e) {
			System.err.println("Cannot read program properties " + RESOURCE + ": " + e);
		}
	}

	public static synchronized SystemProperties instance() {
		if (instance == null) {
			instance = new SystemProperties();
		}
		return instance;
	}

	/**
	 * The value of the key, or null when it is not set.
	 */
	public String get(String key) {
		return properties.getProperty(key);
	}

	/**
	 * The keys in sorted order.
	 */
	public List<String> keys() {
		// A new sorted list comes on each call, so the caller may change it.
		List<String> keys = new ArrayList<String>(properties.stringPropertyNames());
		Collections.sort(keys);
		return keys;
	}
}
