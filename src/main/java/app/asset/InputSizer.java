/*
 * Measures an input stream as a long and may throw IOException.
 */
package app.asset;

import java.io.IOException;
import java.io.InputStream;

public interface InputSizer {
    long measure(InputStream input) throws IOException;
}
