package app.asset;

/**
 * Credentials for a user.
 */
public interface Credentials extends AuthToken {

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

  /**
   * The type of these credentials is the type of the token.
   */
  @Override
  public default String type() {
    return getType();
  }

  /**
   * The id is the token.
   */
  @Override
  public default String token() {
    return getId();
  }

}
