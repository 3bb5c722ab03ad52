package app.asset;

import java.io.IOException;

/**
 * Source of a stream that can be reopened; reset is a no-op unless overridden.
 */
public abstract class ByteReader {
  public abstract NamedValue2 openStream(boolean reset);

  public NamedValue2 open() {
    return openStream(false);
  }

  public void reset() {
  }

  /**
   * Skips only a positive reported size; zero or negative sizes are left untouched.
   */
  public static void skipRemaining(ArchiveEntry entry) throws IOException {
    final long remaining = entry.remaining();
    if (remaining > 0)
      entry.skip(remaining);
  }
}
