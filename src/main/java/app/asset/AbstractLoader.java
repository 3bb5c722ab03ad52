package app.asset;

/**
 * Loader base class that accepts only PrefixFilter filters.
 */
public abstract class AbstractLoader implements DataProvider {

  /**
   * Loads the data.
   */
  public abstract void load();

  /**
   * Loads the contents
   * @param callback a callback context
   */
  @Override
  public final void load(DataFilter filter, long start, long end, DataLoadCallback callback) {
    // Any filter other than PrefixFilter throws ClassCastException; a null filter passes through
    // as null.
    load((PrefixFilter) filter, start, end, callback);
  }

  /**
   * Loads the contents of the data.
   *
   * @param start the starting offset (0-based)
   * @param end the ending offset (0-based)
   * @param callback a callback context
   */
  public abstract void load(PrefixFilter filter, long start, long end, DataLoadCallback callback);

}
