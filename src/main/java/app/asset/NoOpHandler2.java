package app.asset;

public class NoOpHandler2 implements Executable {

  /**
   * Intentionally empty.
   */
  @Override
  public void execute() {
    // Don't do anything this one
  }

}
