/*
 * Each call returns a new ArgumentListImpl as the default argument list.
 */
package app.asset;

public class ServiceFactory {

	public static ArgumentList createDefault() {
		return new ArgumentListImpl();
	}
}
