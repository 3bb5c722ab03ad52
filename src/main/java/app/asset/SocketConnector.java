package app.asset;

import arc.network.transport.TransportLayer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Concrete {@link TransportLayer} that opens plain or TLS sockets, optionally through a gateway.
 */
public class SocketConnector implements TransportLayer {

    /** Default stateless instance; the connector itself carries no state. */
    public static final SocketConnector DEFAULT = new SocketConnector();

    /**
     * Direct connection: no host name, gateway or credentials, so the target is always the given
     * address.
     */
    @Override
    public SocketConnection connect(InetAddress localIP, int localPort, InetAddress server, int serverPort,
                                    boolean useTLS, SSLContext sslContext, long connectionTimeout) throws ExConnect, IOException {
        return openSocket(localIP, localPort, server, null, serverPort, null, -1, null, null,
                useTLS, sslContext, connectionTimeout);
    }

    /**
     * The host name is resolved inside openSocket. With TLS through a gateway it is also sent in
     * the CONNECT request and given to the TLS socket.
     */
    @Override
    public SocketConnection connectWithAuth(InetAddress localIP, int localPort, String hostName, int serverPort,
                                            InetAddress gatewayIP, int gatewayPort, String user, String password,
                                            boolean useTLS, SSLContext sslContext, long connectionTimeout) throws ExConnect, IOException {
        return openSocket(localIP, localPort, null, hostName, serverPort, gatewayIP, gatewayPort, user, password,
                useTLS, sslContext, connectionTimeout);
    }

    /**
     * Shared connection logic. The target host is {@code server}, or {@code hostName}
     * resolved when {@code server} is null. A non-null {@code gateway} means the
     * connection goes through the gateway at {@code gateway:gatewayPort}, tunnelled
     * with HTTP CONNECT when TLS is used.
     */
    private SocketConnection openSocket(InetAddress localIP, int localPort, InetAddress server, String hostName, int serverPort,
                                        InetAddress gateway, int gatewayPort, String user, String password,
                                        boolean useTLS, SSLContext sslContext, long connectionTimeout) throws ExConnect, IOException {
        // A null gateway means a direct connection, and gatewayPort, user and password are then
        // unused.
        boolean throughGateway = gateway != null;
        Socket socket;

        // Resolve the target address when only a host name was given
        InetAddress resolvedServer = server != null ? server : InetAddress.getByName(hostName);

        if (useTLS) {
            // sslContext must be non-null whenever useTLS is set.
            SSLSocketFactory ssf = sslContext.getSocketFactory();
            SSLSocket sslSocket;
            if (throughGateway) {
                // Tunnel the TCP connection through the HTTP CONNECT gateway, then
                // upgrade the tunnelled socket to TLS with the real target host.
                Socket tunnel = new Socket();
                bindLocal(tunnel, localIP, localPort);
                tunnel.connect(new InetSocketAddress(gateway, gatewayPort));
                try {
                    // If the CONNECT exchange fails, the tunnel is closed before the error is
                    // rethrown, so the open socket is not leaked.
                    tunnelThroughProxy(tunnel, hostName, serverPort, user, password);
                } catch (Throwable t) {
                    tunnel.close();
                    throw t;
                }
                // The final true makes closing the TLS socket also close the tunnel beneath it.
                sslSocket = (SSLSocket) ssf.createSocket(tunnel, hostName, serverPort, true);
            } else {
                sslSocket = (SSLSocket) ssf.createSocket();
                bindLocal(sslSocket, localIP, localPort);
                sslSocket.connect(new InetSocketAddress(resolvedServer, serverPort), (int) connectionTimeout);
            }
            // Bound the handshake with the connection timeout, then restore the
            // original read timeout for the life of the connection.
            int oldSoTimeout = sslSocket.getSoTimeout();
            // Without this bound, a stalled handshake would wait for the socket's own read
            // timeout, where 0 means forever.
            sslSocket.setSoTimeout((int) connectionTimeout);
            try {
                sslSocket.startHandshake();
            } catch (Throwable t) {
                try {
                    // A failure while closing is swallowed so that the handshake error is the one
                    // the caller sees.
                    sslSocket.close();
                } catch (Throwable ignore) {
                }
                throw t;
            }
            sslSocket.setSoTimeout(oldSoTimeout);
            socket = sslSocket;
        } else {
            // Without TLS, no CONNECT request is sent even through a gateway; the socket talks to
            // the gateway directly.
            socket = new Socket();
            // Through a gateway we connect to the gateway's address; otherwise
            // straight to the server.
            InetSocketAddress targetAddress = throughGateway
                    ? new InetSocketAddress(gateway, gatewayPort)
                    : new InetSocketAddress(resolvedServer, serverPort);
            try {
                bindLocal(socket, localIP, localPort);
                socket.connect(targetAddress, (int) connectionTimeout);
            } catch (ConnectException e) {
                // Only a refused connect becomes ExConnect. It names the target server and port
                // even when the address dialled was the gateway. Bind failures and other
                // IOExceptions pass through unchanged.
                throw new ExConnect(resolvedServer, serverPort, e);
            }
        }
        // Prefer bandwidth over latency, and latency over connection time.
        socket.setPerformancePreferences(0, 1, 2);
        socket.setReuseAddress(true);
        // Send periodic keep alive packets so we fail fast if a network node dies.
        socket.setKeepAlive(true);
        // Turn off Nagle's algorithm for better latency.
        socket.setTcpNoDelay(true);
        // The connection records the resolved target, not the gateway.
        return new BufferedSocketConnection(socket, resolvedServer, serverPort);
    }

    /** Binds the socket to the local address/port when either is specified. */
    private void bindLocal(Socket socket, InetAddress localIP, int localPort) throws IOException {
        // With no address and port 0, binding is left to connect. A port alone binds on the
        // wildcard address.
        if (localIP != null || localPort != 0) {
            InetSocketAddress localSocketAddress;
            if (localIP == null) {
                localSocketAddress = new InetSocketAddress(localPort);
            } else {
                localSocketAddress = new InetSocketAddress(localIP, localPort);
            }
            socket.bind(localSocketAddress);
        }
    }

    /**
     * Issues an HTTP CONNECT handshake over {@code socket} to establish a tunnel to
     * {@code server}:{@code serverPort} via the gateway, authenticating with Basic auth
     * when a user is supplied.
     */
    private void tunnelThroughProxy(Socket socket, String server, int serverPort, String user, String password)
            throws IOException {
        LineWriter writer = new LineWriter(socket.getOutputStream());

        String userInfo = null;
        // Credentials are sent only for a non-empty user. A null password becomes empty, so user
        // "u" encodes "u:".
        if (user != null && !user.isEmpty()) {
            String password2 = "";
            if (password != null) {
                password2 = password;
            }
            String unpw = user + ":" + password2;
            userInfo = Base64.encode(unpw);
        }

        String request = "CONNECT " + server + ":" + serverPort + " HTTP/1.0\n";
        if (userInfo != null) {
            // HTTP Basic authentication with the base64 encoded credentials
            request += "Proxy-Authorization: Basic " + userInfo + "\r\n";
        }
        // Identify the client in the User-Agent header.
        request += "User-Agent: example-client" + "\r\n";

        // The extra "\r\n" is the blank line that ends the header block; the gateway waits for it
        // before answering.
        writer.write(request + "\r\n");
        writer.flush();

        /*
         * Read gateway response to get the status and determine whether the
         * connection could be established.
         */
        LineReader reader = new LineReader(socket.getInputStream());
        // Any exception thrown here reaches openSocket, which closes the tunnel.
        ProxyResponseReader.read(reader);
    }
}
