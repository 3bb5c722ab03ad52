package app.asset;

/**
 * Sets up the libraries the explorer uses: the function library of the expression language.
 */
public class LibraryInitializer {

	public static void initialize() {
		FunctionRegistry.ensureRegistered();
	}
}
