/*
 * Static holder for configuration. configure loads a properties provider for a context and caches
 * its current element, and close saves that provider.
 */
package app.asset;

/**
 * Holds the current configuration read from the configured provider.
 */
public class ServiceManager {

	private static PropertiesFile provider;
	
	private static XmlElement current;
	
	public static synchronized XmlElement getCurrent() {
		
		return current;
	}

	public static void configure(String context) {

		setProvider(new ConfigLocator().getProperties(context));
	}
	
	private static synchronized void setProvider(PropertiesFile newProvider) {
		
		provider = newProvider;
		
		// current is set only here, so getCurrent returns null until configure has run.
		current = provider.get();
	}

	public static synchronized void close() {

		if (provider != null) {
			provider.save();
		}
	}
}
