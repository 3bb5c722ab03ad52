/*
 * Process-wide map from protocol name to protocol, where each name can be registered once.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers resource protocols by name
 */
public class ResourceProtocolRegistry {
	
	private static Map protocols = new HashMap();
	
	public static void register(String protocolName, ResourceProtocol protocol) {

		synchronized(protocols) {
			// A duplicate name throws AssertionError and keeps the first protocol; the check and
			// the put share one lock.
			if (protocols.containsKey(protocolName)) {
				throw new AssertionError("Resource protocol already registered: " + protocolName);
			}
			protocols.put(protocolName, protocol);
		}
	}

}
