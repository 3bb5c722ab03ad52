package arc.exception;

import java.io.IOException;

/**
 * An input or output failure that may not happen again.
 */
@SuppressWarnings("serial")
public class TransientIOFailure extends IOException {
}
