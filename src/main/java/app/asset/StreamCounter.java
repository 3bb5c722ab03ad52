package app.asset;

import java.io.IOException;

public interface StreamCounter {
    /**
     * Moves to the given position and returns a long result.
     */
    long seek(long position) throws IOException;
}
