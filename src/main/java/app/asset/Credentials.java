package app.asset;

/**
 * Credentials for a user.
 */
public interface Credentials {

  /**
   * Returns the type of these credentials.
   */
  public String getType();

  /**
   * Returns the id of the user.
   */
  public String getId();

  /**
   * Returns the user.
   */
  public String getUser();

}
