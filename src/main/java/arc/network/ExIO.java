package arc.network;

import java.io.IOException;

/**
 * A failure of network input or output.
 */
@SuppressWarnings("serial")
public class ExIO extends IOException {

	/**
	 * Network failures can be caught by any IOException handler.
	 */
	public ExIO(String message) {
		super(message);
	}
}
