package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;

/**
 * A class that hosts the mechanism for manipulating a session task.
 */
public class SessionTask implements Abortable {

  private ServerSession connection;
  private long taskId;
  private boolean aborted;

  protected SessionTask(ServerSession connection, long taskId) {
    this.connection = connection;
    this.taskId = taskId;
    this.aborted = false;
  }

  public boolean isAborted() {
    return aborted;
  }

  /**
   * Signals a task to abort. Failures of the abort request are ignored.
   */
  @Override
  public void abort() throws ServerClient.ExNotConnected, IOException {

    // Once aborted is true, later calls return at once; the flag is set once the abort request has been made.
    if (aborted) {
      return;
    }

    // The acquired session must be released even when building the arguments throws, hence the
    // outer finally.
    ServerSession connection = this.connection.cloneConnection(true);
    try {
      ArgWriter args = new ArgWriter();
      args.add("id", taskId);
      args.addBoolean("if-possible", true);
      // Any Throwable from the abort request is swallowed, so callers see only errors from
      // acquiring the session.
      try {
        connection.invoke("system.session.task.abort", args.document());
      } 
      catch (Throwable oops) {
      }
      aborted = true;
    } 
    finally {
      connection.disconnect();
    }
  }
}
