package app.asset;

/**
 * Holds the default service options.
 */
public class ServiceOptions extends ServiceOptionsBase {

  ServiceOptions() {
  }

  /**
   * Created once in the static initialiser and shared by every caller.
   */
  public static final ServiceOptionsBase DEFAULT;

  static {
    DEFAULT = new DefaultServiceOptions();
  }
}
