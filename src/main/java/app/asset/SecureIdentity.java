/*
 * Credentials whose type is the fixed string "secure.identity". Through the Credentials defaults,
 * the id also serves as the token.
 */
package app.asset;

/**
 * A class that hosts the identity to use
 */
public class SecureIdentity implements Credentials {

  private String id;
  private String user;

  public SecureIdentity(String id) {
    // The single-argument form leaves the user null.
    this(null, id);
  }

  public SecureIdentity(String user, String id) {
    this.id = id;
    this.user = user;
  }

  @Override
  public String getType() {
    return "secure.identity";
  }

  @Override
  public String getUser() {
    return user;
  }

  @Override
  public String getId() {
    return id;
  }

}
