/*
 * Measures an output stream as a long, declaring no checked exception.
 */
package app.asset;

import java.io.OutputStream;

public interface OutputSizer {
    long measure(OutputStream out);
}
