package app.asset;

/**
 * Listener for an id.
 */
public interface IdListener {
  //
  // METHODS
  //

  /**
   * The given id has been successfully created, or null if creation failed.
   */
  public void onId(Long id);
}
