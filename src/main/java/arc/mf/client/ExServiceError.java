/*
 * Checked exception that carries no message or cause of its own.
 */
package arc.mf.client;

public class ExServiceError extends Exception {

	public ExServiceError() {
		super();
	}

}
