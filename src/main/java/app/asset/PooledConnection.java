/*
 * Stands in for a connection lent out by a ConnectionPool. Request, reply, overlay and connect
 * calls go to the wrapped session, and onDisconnect decides what happens to it. A logoff passes
 * the disconnect on and, when disposing, drops the wrapped session so that later calls through
 * getConnection fail. A plain disconnect hands this wrapper back to the pool if the wrapped
 * session can reconnect.
 */
package app.asset;

import arc.archive.ArchiveXmlOutput.ExInvalidType;
import arc.file.matching.FileSystemCompiler.ExTerminated;
import arc.message.DimeRecord.ExInvalidDIMEFormat;
import arc.mf.client.ServerClient.ExNotConnected;
import arc.mf.client.ServerClient.ExReceiveTimeout;
import arc.mf.client.ServerClient.ExRetry;

import java.io.IOException;
import java.net.SocketException;
import java.util.zip.DataFormatException;

/**
 * A connection loaned from a {@link ConnectionPool}. Requests are
 * delegated to the underlying connection, and on release the
 * connection is returned to the pool if it can be reused.
 */
public class PooledConnection extends ServerSession {

    public PooledConnection(ConnectionPool pool, ServerSession connection) {
        super(pool.getClient());
        this.pool = pool;
        this.connection = connection;
    }

    public synchronized ServerSession getConnection() {
        try {
            // Once discardConnection has run, every delegating call fails here; the exception is
            // rethrown undeclared so those methods keep their own throws clauses.
            if (this.connection == null) {
                throw new Exception("Connection has been discarded");
            }
            return this.connection;
        } catch (Throwable cause) {
            throw sneakyThrow(cause);
        }
    }

    @Override
    protected DimeSource receiveReply(int seq)
            throws ExReceiveTimeout, ExRetry, SocketException {
        return getConnection().receiveReply(seq);
    }

    @Override
    protected void sendRequest(ListDimeSource attachments,
                               Transfer transfer)
            throws ExInvalidType,
            ExTerminated,
            ExInvalidDIMEFormat,
            ExNotConnected,
            ExRetry,
            IOException,
            InterruptedException, DataFormatException {
        getConnection().sendRequest(attachments, transfer);
    }

    @Override
    protected void handleOverlay(StreamHandler handler) {
        getConnection().handleOverlay(handler);
    }

    @Override
    protected void onConnected(ServerSession cc, boolean shared) {
        // This wrapper is passed instead of cc, so the wrapped session is told that the pooled
        // object is the one connected.
        getConnection().onConnected(this, shared);
    }

    private synchronized void discardConnection() {
        this.connection = null;
    }

    @Override
    protected void onDisconnect(boolean logoff, boolean dispose) throws IOException {
        // The base class handling runs first, before the wrapped session is told or the wrapper
        // goes back to the pool.
        super.onDisconnect(logoff, dispose);
        if (logoff) {
            if (this.connection != null) {
                //
                // Propagate action to connection
                //
                this.connection.onDisconnect(logoff, dispose);
            }
            //
            // Discard the underlying connection
            //
            if (dispose) {
                discardConnection();
            }
        } else {
            // The pool receives this wrapper, not the wrapped session, onto its idle stack; that
            // is why closeIdle casts idle entries to PooledConnection and acquire can hand them
            // out again.
            if (connection != null && connection.canReconnect()) {
                //
                // Return to the pool.
                //
                pool.release(this);
            }
        }
    }

    @Override
    public String getTokenExtra() {
        return connection.getTokenExtra();
    }

    /*
     * Rethrows the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private ConnectionPool pool;

    private ServerSession connection;
}
