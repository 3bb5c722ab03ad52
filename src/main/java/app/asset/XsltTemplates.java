package app.asset;

import arc.file.matching.metadata.ExTransformerNotFound;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.Transformer;

/**
 * The purpose of this class is to cache transformer suppliers by name.
 * 
 */
public class XsltTemplates {

	/*
	 * static member to cache the suppliers we use.
	 */
	private static Map<String, TransformerSupplier> templates = new ConcurrentHashMap<String, TransformerSupplier>();

	/*
	 * static member to hold a "provider" which can find xslt templates.
	 */
	private static TransformerProvider provider = null;

	/**
	 * provider is read under the class monitor. While it is null, only names already cached can
	 * resolve.
	 */
	private static synchronized TransformerProvider getProvider() {
		return provider;
	}

	/**
	 * Gets the named transformer. If not found then an exception is thrown
	 * 
	 * @param filename
	 *            Filename to find.
	 * @return Transformer object.
	 */
	public static Transformer getTransformer(String filename) {
		try {
			// Get the supplier
			TransformerSupplier supplier = templates.get(filename);
			// The check and the put are not atomic: two threads can both call supplierFor, and the
			// later put replaces the earlier.
			if (supplier == null) {
				// Try and get a provider
				TransformerProvider p = getProvider();
				if (p != null) {
					supplier = p.supplierFor(filename);
					// A null supplier is not cached, so the next request for that name asks the
					// provider again.
					if (supplier != null) {
						templates.put(filename, supplier);
					}
				}
			}

			// Got a template?
			if (supplier == null) {
				// No -- throw an error
				throw new ExTransformerNotFound(filename);
			} else {
				// Create a transformer from the supplier
				Transformer result = supplier.create();
				// Suppliers are cached, not transformers; create() is called on every request.
				return result;
			}
		} catch (Throwable t) {
			// Every throwable, including the checked ExTransformerNotFound, leaves this method
			// undeclared.
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
