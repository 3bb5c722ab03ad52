package app.asset;

import java.io.IOException;

/**
 * Reads the entries of an archive one after another; close is a no-op unless overridden.
 */
public abstract class ByteReader {
  public abstract NamedValue2 nextEntry(boolean reset);

  public NamedValue2 nextEntry() {
    return nextEntry(false);
  }

  public void close() {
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
