package app.asset;

/**
 * Configurable options for a service.
 */
public class ServiceOptionsBase {

  /**
   * Defaults: not in the background, no key or description, retain 24, notify options 1000, and no
   * callback, status listener or sink.
   */
  private boolean background = false;
  private String key = null;
  private String description = null;
  private int retain = 24;
  private RequestTaskListener callback = null;
  private ServiceStatusListener statusListener = null;
  private ProgressSink sink = null;
  private int notifyOptions = 1000;

  public boolean isBackground() {
    return background;
  }

  public String getKey() {
    return key;
  }

  public RequestTaskListener getCallback() {
    return callback;
  }

  /**
   * The callback is the only option with a setter; the others keep their defaults unless a
   * subclass changes them.
   */
  public void setCallback(RequestTaskListener callback) {
    this.callback = callback;
  }

  public ServiceStatusListener getStatusListener() {
    return statusListener;
  }

  public int getNotifyOptions() {
    return notifyOptions;
  }

  public ProgressSink getSink() {
    return sink;
  }

  public String getDescription() {
    return description;
  }

  public int getRetain() {
    return retain;
  }
}
