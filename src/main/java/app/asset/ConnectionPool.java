package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;
import java.util.Stack;

/**
 * Pools sessions created from a single client so that they can be
 * reused for sequential requests without creating a new connection
 * each time.
 * <p>
 * To dispose of the idle connections, use {@link ConnectionPool#closeIdle()}.
 */
public class ConnectionPool {
    /**
     * @param client Client from which new connections are created
     * @param session Credentials applied to every acquired connection
     */
    public ConnectionPool(ServerClient client, Credentials session) {
        this.client = client;
        this.session = session;
        // Idle connections are kept as a stack, so the last one released is the first one reused.
        this.idle = new Stack<ServerSession>();
    }

    public synchronized void setSession(Credentials session) {
        this.session = session;
    }

    public ServerClient getClient() {
        return client;
    }

    public synchronized ServerSession acquire() throws IOException {
        ServerSession connection;

        if (idle.isEmpty()) {
            // A new connection is created only when no idle one is left. The pool has no upper
            // bound.
            ServerSession ssc = this.client.createConnection();

            // Wrap the new connection so that it returns
            // to this pool once released
            connection = new PooledConnection(this, ssc);
        } else {
            connection = idle.pop();
        }
        // Credentials are reapplied on every acquire, so a change made through setSession also
        // reaches reused connections.
        connection.setAuthToken(this.session);
        return connection;
    }

    public void closeIdle() throws IOException {
        while (!idle.isEmpty()) {
            // The cast relies on acquire creating every pooled entry as a PooledConnection.
            PooledConnection pooled = (PooledConnection) idle.pop();
            ServerSession server = pooled.getConnection();
            server.onDisconnect(true, true);
        }
    }

    /**
     * Called from a {@link PooledConnection} instance to indicate
     * that it can be safely stacked into the idle pool.
     *
     * @param connection Connection to be released.
     */
    synchronized void release(ServerSession connection) {

        // Connections that cannot reconnect are dropped rather than kept for reuse.
        if (connection.canReconnect()) {
            // Return to the stack...
            idle.push(connection);
        }
    }

    private ServerClient client;

    private Credentials session;

    private Stack<ServerSession> idle;
}
