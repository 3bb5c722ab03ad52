/*
 * Carries service calls over one client connection: logon stores a session id, timeout and locale,
 * and the invoke methods refuse a call with neither a session id nor an auth token unless the
 * service is listed as sessionless. Each invoke overload ends in one of the two full invoke
 * methods, which try invokeTickets to swap input packets for server tickets and otherwise call
 * dispatch. dispatch pings when idle and calls transmit, which builds the header with buildRequest
 * and sends it through the abstract sendRequest and receiveReply, retrying on ExRetry. parseReply
 * checks the reply XML, dispatch maps server errors to typed exceptions, and checkOutputs delivers
 * attachments.
 */
package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.exception.AbortedException;
import arc.file.matching.FileSystemCompiler;
import arc.identity.LoginIdentity;
import arc.message.DimeRecord;
import arc.mf.client.ServerClient;
import arc.xml.XmlDoc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;

/**
 * An open connection to a server.
 *
 */
public abstract class ServerSession {

    /**
     * Used by logon when the reply carries no locale, or when parsing the reply's locale tag
     * throws.
     */
    static private final Locale DEFAULT_LOCALE = Locale.US;

    /**
     * The client that created this session; it opens clone connections and supplies output
     * protocols, retry count and delay, input tickets and remote output parsing.
     */
    private ServerClient serverClient;

    /**
     * Null until logon or connectWithSession sets it; logon and cloneConnection read and write it
     * under sessionLock so that it always pairs with authDetails.
     */
    private String session;
    /**
     * Static, so every session in the process shares one value and each successful full logon
     * overwrites it with the locale of the server that answered last.
     */
    private static Locale locale;
    private long sessionNumber;
    /**
     * Milliseconds, -1 until a full logon; logon multiplies the reply's timeout attribute by 1000,
     * and pingIfIdle does nothing while this is still -1.
     */
    private int sessionTimeout = -1;
    /**
     * -1 until pingIfIdle first runs; after that pingIfIdle overwrites it on every call, and
     * dispatch also sets it after a successful system.logon or server.ping.
     */
    private long lastPingTime = -1;

    /**
     * Created lazily by getRequestWriter, reused and reset by buildRequest for every request, and
     * discarded by resetWriter on disconnect, terminate and finalize.
     */
    private ArgWriter xmlWriter;

    /**
     * Guards session and authDetails as a pair, so that cloneConnection never copies a session id
     * from one logon with credentials from another.
     */
    private Object sessionLock = new Object();

    /**
     * The credentials of the last full logon; cloneConnection copies them so that a clone can log
     * on by itself. A connectWithSession call sets this to null.
     */
    private Credentials authDetails;
    /**
     * Read under this object's monitor by isConnected; transmit uses the answer to choose the
     * record type of the request header.
     */
    private boolean connected;

    private int pendingCount;

    /**
     * Set only while tryReconnect runs, so that a receive timeout inside its own probe connection
     * does not start a second probe.
     */
    private boolean reconnecting = false;

    /**
     * Passed to receiveReply on each wait; a timeout there leads to a tryReconnect probe rather
     * than failing the call at once.
     */
    private int receiveTimeout = ServerClient.defaultReceiveTimeout();
    /**
     * Bounds how long reply packets and unread attachments are drained in readResult, checkOutputs
     * and deliverAttachment.
     */
    private long replyTimeout = ServerClient.defaultReplyTimeout();
    /**
     * drain compares an attachment's remaining byte count with this; above it, the connection is
     * dropped instead of the data being read off.
     */
    private long drainLimit = ServerClient.defaultDrainLimit();

    /**
     * Progress sink passed to sendRequest for each send and reported to by deliverAttachment;
     * cloneConnection passes it on to clones.
     */
    private Transfer transferHandler;
    /**
     * When set, buildRequest writes its type, token and app into every request header, and the
     * invoke methods accept calls even with no session id.
     */
    private AuthToken authToken;

    // Observers notified of each request and reply, or null
    private List messageHints = null;

    /**
     * @param client A reference to the client that created the connection.
     */
    public ServerSession(ServerClient client) {

        serverClient = client;
        // No session yet, so the invoke methods reject every non-sessionless service until a logon
        // or connectWithSession succeeds.
        session = null;
        transferHandler = null;
        pendingCount = 0;
    }

    /**
     * Returns the timeout used when waiting for a reply.
     */
    public int getReceiveTimeout() {

        return receiveTimeout;
    }

    /**
     * Returns the reply timeout, in milliseconds.
     */
    public long getReplyTimeout() {

        return replyTimeout;
    }

    /**
     * Sets the object which receives transfer progress.
     */
    public void setOutputSink(Transfer handler) {

        transferHandler = handler;
    }

    /**
     * Disconnects from the server.
     */
    public void disconnect() throws IOException {

        // Logs off as well as disconnecting.
        disconnect(true);
    }

    /**
     * Disconnects from the server.
     */
    public void disconnect(boolean logoff) throws IOException {

        // Drops the cached request writer first; the next buildRequest call then makes a fresh one
        // through getRequestWriter.
        resetWriter();
        // The base onDisconnect does nothing, so what closing the connection actually involves is
        // decided by the subclass.
        onDisconnect(logoff, false);
    }

    /**
     * Disconnects from the server and terminates the session.
     *
     * @throws IOException
     */
    public void terminate() throws IOException {

        resetWriter();
        // Unlike disconnect(true), this passes terminate as true to onDisconnect.
        onDisconnect(true, true);
    }

    /**
     * Sets the size above which unread reply data drops the connection instead of being read off.
     */
    public void setDrainLimit(long limit) {
        // For example, with a limit of 1000000 an unread attachment of 5000000 bytes makes drain
        // disconnect at once, while one of 800000 bytes is read off within the reply timeout.
        drainLimit = limit;
    }

    /**
     * Gets the locale reported by the server at logon.
     */
    public static Locale getLocale() {

        // Null until the first full logon in the process sets it.
        return locale;
    }

    /**
     * Creates a new empty XmlWriter.
     */
    public ArgWriter createXmlWriter() {

        // A new writer rather than a pooled one, so the caller owns it and need not release it.
        // Its locale is null if no logon has happened yet.
        ArgWriter w = new ArgWriter();

        // Use the server's locale so that values are formatted consistently
        w.setLocale(locale);

        return w;
    }

    /**
     * Determine whether the connection is still open.
     */
    public boolean isConnected() {
        // Locks the same monitor as the synchronized invoke and logon methods, so this call waits
        // while another thread is inside one of them.
        synchronized (this) {
            return connected;
        }
    }

    /**
     * Set the authentication token for the connection.
     *
     * @param token
     *            An authentication token that was issued by the server.
     */
    public void setAuthToken(AuthToken token) {

        // Not checked here; buildRequest copies the token's fields into each later request, and
        // cloneConnection hands the same token to clones.
        authToken = token;
    }

    /**
     * Logs on with a domain, user and password.
     *
     * @return The session ID.
     */
    public String logon(String domain, String user, String password) {

        // No application name is sent.
        return (logon(null, domain, user, password));
    }

    /**
     * Logs on with an application, domain, user and password.
     *
     * @return The session ID.
     */
    public String logon(String app, String domain, String user, String password) {

        // A null existing session selects the full logon path, which calls system.logon on the
        // server.
        return (logon(null, new Credentials(app, domain, user, password)));
    }

    /**
     * 
     * @return The session timeout, or -1 if not logged on.
     */
    public int getSessionTimeout() {

        // In milliseconds once set, as logon scales the server's value by 1000.
        return (sessionTimeout);
    }

    /**
     * @param session
     *            The existing session to connect to.
     */
    public synchronized void connectWithSession(String session) {
        // Makes no server call: logon stores the id, sets authDetails to null and calls
        // onConnected with true. Because the credentials are then null, a later
        // cloneConnection(false) reaches logon with neither a session nor credentials and gets an
        // AssertionError.
        logon(session, (Credentials) null);
    }

    /**
     * Returns a second connection to the server, with the same credentials as
     * this connection.
     *
     * @param sameSession
     *            Whether or not the new connection should have the same
     *            session ID as ourselves.
     * @throws IOException
     */
    public ServerSession cloneConnection(boolean sameSession)
            throws ServerClient.ExNotConnected, IOException {

        // Without a token the clone must log on, either rejoining this session id or using copied
        // credentials; with a token the clone only receives the token.
        if (authToken == null) {

            // Resolve the credentials that we'll use
            String sid;
            Credentials tokenDetails;
            // Takes a consistent snapshot of session and credentials before any network work
            // happens.
            synchronized (sessionLock) {
                if (session == null)
                    throw (new ServerClient.ExNotConnected());
                // With sameSession the clone takes the existing-session path in logon, so no
                // second system.logon call is made and the server sees the same session id.
                sid = sameSession ? session : null;
                // The copy is a new Credentials object, though the LoginIdentity inside it is the
                // same object as this session's.
                tokenDetails = authDetails == null ? null
                        : new Credentials(authDetails);
            }

            // Opened after the lock is released, so sessionLock is held only while the snapshot is
            // copied.
            ServerSession clone = serverClient.openConnection();

            try {
                // A logon failure disconnects the half-made clone before rethrowing, so the caller
                // never receives a connection that is not logged on.
                clone.logon(sid, tokenDetails);
            } catch (Throwable thr) {

                // The connection must go if the logon failed
                clone.disconnect();

                throw thr;
            }

            // The clone reports progress to the same sink as this connection.
            clone.setOutputSink(transferHandler);

            return (clone);
        }

        // Connected with an auth token, so the clone uses the same token
        ServerSession clone = serverClient.openConnection();
        // The clone has no session id of its own; its invoke calls pass the session check because
        // the token is set.
        clone.setAuthToken(authToken);
        clone.setOutputSink(transferHandler);

        return (clone);
    }

    /**
     * Invoke a service without arguments
     */
    public XmlElement invoke(String service) {
        // Shortest form: no arguments, packets, result sink, overlay or options.
        return (invoke(service, (String) null, (Attachment) null, (ArgumentList) null));
    }

    /**
     * Invoke a service without any packets
     */
    public XmlElement invoke(String service, String args) {
        return (invoke(service, args, (Attachment) null, (ArgumentList) null));
    }

    /**
     * Invoke a service with only service name and arguments.
     */
    public XmlElement invoke(Metadata overlay, String service, String args) {
        // No attachment and no result sink, so any output the server sends is treated as a
        // mismatch.
        return (invoke(overlay, service, args, null, null));
    }

    /**
     * Invoke a service with only service name, arguments and an optional single
     * input packet.
     */
    public XmlElement invoke(String service, String args, Attachment attachment,
            ArgumentList resultDepot) {
        return (invoke(null, service, args, attachment, resultDepot));
    }

    /**
     * Invoke a service with only service name, arguments and an optional single
     * input packet.
     */
    public XmlElement invoke(Metadata overlay, String service, String args,
            Attachment attachment, ArgumentList resultDepot) {
        return (invoke(overlay, service, args, attachment, resultDepot,
                null));
    }

    /**
     * Invoke a service, using the most simple input mechanisms.
     *
     * @param overlay
     *            A network connection overlay, or null.
     * @param service
     *            The service to call.
     * @param args
     *            The service arguments, or null.
     * @param attachment
     *            An optional attachment.
     * @param resultDepot
     *            An optional result sink.
     * @param parms
     *            Call options, or null.
     */
    public XmlElement invoke(Metadata overlay, String service, String args,
            Attachment attachment, ArgumentList resultDepot,
            ServiceOptionsBase parms) {

        // A single attachment becomes a one-element list; with no attachment the list is null and
        // invokeTickets returns null straight away.
        List packets = attachment == null ? null : new ArrayList(1);

        if (packets != null) {
            packets.add(attachment);
        }

        return (invoke(overlay, service, args, packets, resultDepot,
                parms));
    }

    /**
     * Invoke a service with a list of input packets.
     *
     * @param overlay
     *            A network connection overlay, or null.
     * @param service
     *            The service to call.
     * @param args
     *            The service arguments, or null.
     * @param packets
     *            An optional list of input packets.
     * @param resultDepot
     *            An optional result sink.
     * @param parms
     *            Call options, or null.
     */
    public synchronized XmlElement invoke(Metadata overlay, String service, String args,
            List packets, ArgumentList resultDepot, ServiceOptionsBase parms) {
        // No context is passed for input tickets or output parsing.
        return (invoke(overlay, service, args, packets, resultDepot, parms, null));
    }

    /**
     * Invoke a service.
     *
     * @param overlay
     *            A network connection overlay, or null.
     * @param service
     *            The service to call.
     * @param args
     *            The service arguments, or null.
     * @param packets
     *            An optional list of input packets.
     * @param resultDepot
     *            An optional result sink.
     * @param resultParent
     *            The node that receives nested results, or null to use the
     *            reply's result node.
     * @param parms
     *            Call options, or null.
     * @param context
     *            Context passed on when handling inputs and outputs.
     */
    public synchronized XmlElement invoke(Metadata overlay,
            String service, String args, List packets, ArgumentList resultDepot,
            XmlElement resultParent, ServiceOptionsBase parms, MessageWriter context)
            throws ServerClient.ExAuthenticationFailure,
            ServerClient.ExAuthenticationFailureAttemptsRemain,
            ServerClient.ExAuthenticationFailureLocked,
            ServerClient.ExAuthenticationFailureZeroAttemptsRemain,
            ServerClient.ExAuthenticationPasswordExpired,
            ServerClient.ExLoginIdentityFailure,
            ServerClient.ExNoLicence, ServerClient.ExNotAuthorized,
            ServerClient.ExNotConnected, ServerClient.ExOutputMismatch,
            ServerClient.ExServer, ServerClient.ExSessionInvalid,
            IOException {

        // system.logon goes through this check while session is still null, so a first logon gets
        // past it only because of the sessionless list or an auth token.
        if (session == null && authToken == null
                && !ServerClient.sessionlessServices().contains(service)) {
            throw (new ServerClient.ExNotConnected());
        }

        // A non-null reply means the packets went as tickets through service.execute and that call
        // is finished; otherwise the packets travel inline with the request.
        XmlElement reply = invokeTickets(overlay, service, args, packets,
                resultDepot, parms, context);
        if (reply != null) {
            return (reply);
        }

        // Nested service responses are merged into resultParent when one is given, and into the
        // reply's own result node otherwise.
        return (dispatch(overlay, service, args, packets, null,
                resultDepot, resultParent, parms, context));
    }

    /**
     * Invoke a service.
     *
     * @param overlay
     *            A network connection overlay, or null.
     * @param service
     *            The service to call.
     * @param args
     *            The service arguments, or null.
     * @param packets
     *            An optional list of input packets.
     * @param resultDepot
     *            An optional result sink.
     * @param parms
     *            Call options, or null.
     * @param context
     *            Context passed on when handling inputs and outputs.
     */
    public synchronized XmlElement invoke(Metadata overlay,
            String service, String args,
            List packets, ArgumentList resultDepot,
            ServiceOptionsBase parms, MessageWriter context) {
        // Same steps as the overload above but with no result parent, and the throws clause is
        // left off: sneakyThrow rethrows the original checked exceptions unchanged.
        try {
            if (session == null && authToken == null
                    && !ServerClient.sessionlessServices().contains(service)) {
                throw (new ServerClient.ExNotConnected());
            }

            XmlElement reply = invokeTickets(overlay, service, args, packets,
                    resultDepot, parms, context);
            if (reply != null) {
                return (reply);
            }

            return (dispatch(overlay, service, args, packets, null,
                    resultDepot, null, parms, context));
        } catch (Throwable thr) {
            throw sneakyThrow(thr);
        }
    }

    /**
     * Short form used by invokeTickets: no result parent and no context for output delivery.
     */
    private synchronized XmlElement dispatch(
            Metadata overlay,
            String service, String args,
            List packets, StreamHandler overlayHandler,
            ArgumentList resultDepot, ServiceOptionsBase parms)
            throws ServerClient.ExAuthenticationFailure,
            ServerClient.ExAuthenticationFailureAttemptsRemain,
            ServerClient.ExAuthenticationFailureLocked,
            ServerClient.ExAuthenticationFailureZeroAttemptsRemain,
            ServerClient.ExAuthenticationPasswordExpired,
            ServerClient.ExLoginIdentityFailure,
            ServerClient.ExNoLicence, ServerClient.ExNotAuthorized,
            ServerClient.ExNotConnected, ServerClient.ExOutputMismatch,
            ServerClient.ExServer, ServerClient.ExSessionInvalid,
            IOException {

        return (dispatch(overlay, service, args, packets, overlayHandler,
                resultDepot, null, parms, null));
    }

    /**
     * Invoke a service, specifying a) an overlay b) the service to invoke c) an
     * optional list of packets d) an optional parent node for the results and
     * e) an optional sink for returning the results.
     */
    private synchronized XmlElement dispatch(
            Metadata overlay,
            String service, String args,
            List packets, StreamHandler overlayHandler,
            ArgumentList resultDepot, XmlElement resultParent, ServiceOptionsBase parms,
            MessageWriter context)
            throws ServerClient.ExAuthenticationFailure,
            ServerClient.ExAuthenticationFailureAttemptsRemain,
            ServerClient.ExAuthenticationFailureLocked,
            ServerClient.ExAuthenticationFailureZeroAttemptsRemain,
            ServerClient.ExAuthenticationPasswordExpired,
            ServerClient.ExLoginIdentityFailure,
            ServerClient.ExNoLicence, ServerClient.ExNotAuthorized,
            ServerClient.ExNotConnected, ServerClient.ExOutputMismatch,
            ServerClient.ExServer, ServerClient.ExSessionInvalid,
            IOException {

        // Pooled writer, returned to the pool in the finally block whatever the outcome.
        ArgWriter argsWriter = WriterPool.acquire();
        try {
            // Logon and ping calls do not trigger an idle ping
            boolean privateConn = true;
            if (!Strings.equalsNullSafe(service, "system.logon")
                    && !Strings.equalsNullSafe(service, "server.ping")) {
                pingIfIdle();
                privateConn = false;
            }

            // Build the args node. The content from the caller
            // (if any) is added literally.
            argsWriter.openElement("args");
            // The caller's argument text goes in unescaped, so it must already be well-formed XML.
            argsWriter.addRaw(args);
            argsWriter.closeElement();

            int minOutputs;
            int maxOutputs;
            List outputProtocols;

            // With no result sink, zero outputs are allowed and no output protocols are offered to
            // the server.
            if (resultDepot == null) {
                minOutputs = 0;
                maxOutputs = 0;
                outputProtocols = null;

            } else {
                minOutputs = resultDepot.minimumOutputs();
                maxOutputs = resultDepot.maximumOutputs();
                outputProtocols = serverClient.getOutputProtocols();
            }

            // The onCall hook sees the wrapped args text and the number of input packets, counting
            // zero for a null list.
            if (ServerClient.isTracing()) {
                int numInputs = packets == null ? 0 : packets.size();

                onCall(service, argsWriter.toXmlString(), numInputs, minOutputs, maxOutputs);

            }

            // Each option falls back to null, or to 0 for notifyOptions, when no options object is
            // given.
            RequestTaskListener tTxnHandler = parms == null ? null : parms.getCallback();

            ServiceStatusListener pListener = parms == null ? null : parms.getStatusListener();

            int notifyOptions = parms == null ? 0 : parms.getNotifyOptions();

            ProgressSink pCapture = parms == null ? null : parms.getSink();

            // transmit returns an ExportItem holding the reply's result node, its attachment
            // descriptors and the open stream with the attachment data.
            ExportItem requestResult = transmit(overlay,
                    service, argsWriter.toXmlString(),
                    packets, overlayHandler, minOutputs,
                    maxOutputs, pCapture, tTxnHandler, pListener,
                    notifyOptions, outputProtocols);

            try {
                XmlElement target = resultParent == null ? requestResult.result : resultParent;

                // checkOutputs reads the attachment data still waiting on requestResult.stream, so
                // it must run before this call returns.
                checkOutputs(service, requestResult.stream, requestResult.attachments,
                        target, resultDepot, minOutputs, maxOutputs,
                        context);

                // After a successful logon or ping, the idle clock restarts from the moment that
                // call completed.
                if (privateConn) {
                    lastPingTime = Clock.currentTimeMillis();
                }

            } catch (Throwable thr) {

                // Skips the rest of the reply stream so the connection is left at a message
                // boundary; an error from skipAll is ignored so the original failure is the one
                // thrown.
                try {
                    requestResult.stream.skipAll();
                } catch (Throwable thr2) {
                }

                throw thr;
            }

            // Returns the reply's result node even when resultParent was given; nested results
            // were appended to resultParent, not to the returned node.
            return (requestResult.result);

        } catch (ServerClient.ExServer e) {
            // Translates server error class names into typed exceptions. Most are compared with
            // getError ignoring case, three use matchesName, and an ExServer with no match is
            // rethrown as it is.
            if (e.getError()
                    .equalsIgnoreCase("arc.mf.server.Session$ExSessionInvalid")) {
                throw new ServerClient.ExSessionInvalid();
            } else if (e.getError()
                    .equalsIgnoreCase("arc.mf.authentication.Authentication$ExFailure")) {
                throw new ServerClient.ExAuthenticationFailure();
            } else if (e.getError().equalsIgnoreCase(
                    "arc.mf.authentication.Authentication$ExPasswordExpired")) {
                throw new ServerClient.ExAuthenticationPasswordExpired();
            } else if (e.getError().equalsIgnoreCase(
                    "arc.mf.authentication.Authentication$ExFailureLocked")) {
                throw new ServerClient.ExAuthenticationFailureLocked();
            } else if (e.getError().equalsIgnoreCase(
                    "arc.mf.authentication.Authentication$ExFailureAttemptsRemain")) {
                // An attempts-remaining failure whose message carries no count is reported as a
                // plain authentication failure.
                int remainingAttempts = parseAttemptsRemaining(e);
                if (remainingAttempts > -1) {
                    throw new ServerClient.ExAuthenticationFailureAttemptsRemain(
                            remainingAttempts);
                } else {
                    throw new ServerClient.ExAuthenticationFailure();
                }
            } else if (e.matchesName(
                    "arc.mf.authentication.Authentication$ExZeroFailureAttemptsRemain")) {
                throw new ServerClient.ExAuthenticationFailureZeroAttemptsRemain();
            } else if (e.matchesName("arc.exception.ExNotAuthorized")) {
                throw new ServerClient.ExNotAuthorized(e.getService());
            } else if (e.matchesName("arc.mf.server.Actor$ExNotAuthorized")) {
                throw new ServerClient.ExNotAuthorized(e.getService());
            } else if (e.getError()
                    .equalsIgnoreCase("arc.mf.licence.Licence$ExNoLicence")) {
                throw new ServerClient.ExNoLicence(e.getMessage());
            } else if (e.getError().equalsIgnoreCase("arc.utils.Task$ExAborted")) {
                throw new ServerClient.ExAborted(e.getMessage());
            } else if (e.getError().equalsIgnoreCase(
                    "arc.mf.authentication.Authentication$ExLoginIdentityFailure")) {
                throw new ServerClient.ExLoginIdentityFailure();
            }

            throw e;
        } finally {
            // Runs on every exit path, including the typed exceptions thrown from the catch block.
            WriterPool.release(argsWriter);
        }
    }

    /**
     * Reads the number in square brackets after "remaining" at the end of the message, followed by
     * exactly one character. For example, "Logon failed, attempts remaining [3]." gives 3, and a
     * message without the bracketed number gives -1. A bracketed number too large for an int makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int parseAttemptsRemaining(ServerClient.ExServer e) {
        // Parse number of remaining attempts from message
        final Pattern p = Pattern.compile("^.*remaining \\[(\\d{1,})\\].$");
        Matcher m = p.matcher(e.getMessage());
        if (m.find()) {
            return (Integer.parseInt(m.group(1)));
        } else {
            return (-1);
        }
    }

    /**
     * Replaces the input packets by tickets where the client can supply them,
     * and calls the service through 'service.execute'.
     *
     * @param overlay
     *            Any protocol overlay.
     * @param service
     *            The service name to call.
     * @param args
     *            The service arguments, or null.
     * @param packets
     *            The input packets
     * @param result
     *            The result sink, or null.
     * @param parms
     *            Call options, or null.
     * @param context
     *            Context passed on when creating the tickets.
     * @return The reply response node, or null if no tickets were used.
     */
    private XmlElement invokeTickets(Metadata overlay,
            String service, String args,
            List packets, ArgumentList result, ServiceOptionsBase parms, MessageWriter context)
            throws ServerClient.ExAuthenticationFailure,
            ServerClient.ExAuthenticationFailureAttemptsRemain,
            ServerClient.ExAuthenticationFailureLocked,
            ServerClient.ExAuthenticationFailureZeroAttemptsRemain,
            ServerClient.ExAuthenticationPasswordExpired,
            ServerClient.ExLoginIdentityFailure,
            ServerClient.ExNoLicence, ServerClient.ExNotAuthorized,
            ServerClient.ExNotConnected, ServerClient.ExOutputMismatch,
            ServerClient.ExServer, ServerClient.ExSessionInvalid,
            IOException {

        // With no packets there is nothing to replace, so the caller sends the call directly.
        if (CollectionUtils.isNullOrEmpty(packets))
            return (null);

        // The client builds tickets for this session's packets; a null or empty result falls back
        // to the inline path.
        List tickets = serverClient.createInputTickets(this, packets,
                context);
        if (CollectionUtils.isNullOrEmpty(tickets))
            return (null);

        ArgWriter reqWriter = WriterPool.acquire();
        try {

            // The service reference and its arguments
            reqWriter.addWithAttributes("service", new String[] { "name", service });
            // The caller's argument XML goes into the service element unescaped.
            if (args != null) {
                reqWriter.addRaw(args);
            }
            reqWriter.closeElement();

            // The input tickets. Packets whose ticket id is 0 must
            // still be sent.
            List nlist = null;
            // pos pairs each ticket with the packet at the same index, so the ticket list is
            // expected to follow the packet order.
            int pos = 0;
            Iterator it = tickets.iterator();
            while (it.hasNext()) {
                InputTicket t = (InputTicket) it.next();

                // A ticket id of 0 means that packet was not taken up by a ticket and must travel
                // inline. For example, packets A, B, C with ticket ids 17, 0, 42 send only B
                // inline, while all three input-ticket elements are written.
                if (t.id() == 0) {
                    if (nlist == null)
                        nlist = new ArrayList(packets.size());
                    nlist.add(packets.get(pos));
                }

                // The csum attribute gets a null value when the ticket has no checksum.
                reqWriter.add("input-ticket", new String[] { "csum",
                        t.hasChecksum() ? t.checksum().toString() : null }, t.id());

                ++pos;
            }

            // nlist stays null when every packet has a real ticket, so service.execute then
            // carries no inline packets. The reply/response element found in the result is the
            // nested call's response, which the invoke methods return to the caller.
            return (dispatch(overlay, "service.execute",
                    reqWriter.toXmlString(), nlist, null, result, parms).findElement(
                    "reply/response"));
        } finally {
            WriterPool.release(reqWriter);
        }
    }

    /**
     * Sends server.ping when the gap since the previous call is long enough. With a 600000 ms
     * session timeout the gap must reach 540000 ms; any timeout of 60000 ms or less gives a gap of
     * 1000 ms.
     */
    private void pingIfIdle() {

        // Ping the session if needed
        int tTimeout = getSessionTimeout();
        if (tTimeout == -1) {
            return;
        }

        // Ping a minute before the session would expire, or after
        // one second for short timeouts.

        tTimeout = tTimeout - 60000;
        if (tTimeout < 0) {
            tTimeout = 1000;
        }

        long time = Clock.currentTimeMillis();
        // The first call only starts the clock.
        if (lastPingTime == -1) {
            lastPingTime = time;
        } else if (time - lastPingTime >= tTimeout) {
            // The clock is reset before the ping is sent, so a failing ping is not retried on
            // every later call.
            lastPingTime = time;

            // Idle for too long, so ping the server
            invoke("server.ping", (String) null, (Attachment) null, (ArgumentList) null);

        } else {

            // Every non-ping call restarts the clock, so the gap is measured between consecutive
            // calls, not from the last ping.
            lastPingTime = time;
        }
    }

    /**
     * Pings the server.
     *
     * @param size
     *            The number of bytes to send with the ping, if greater than 0.
     */
    public XmlElement ping(long size) throws IOException {

        // No attachment for a size of 0 or less.
        Attachment data = null;

        if (size > 0) {
            // The attachment is a ByteSource of the requested length, sent under the name "data".
            data = new Attachment("data", new ByteSource(size), null);
        }

        // No result sink, so a reply that carries any attachment fails with ExOutputMismatch.
        return (invoke("server.ping", null, data, null));
    }

    /**
     * Hook to let derived classes provide more information. This is appended
     * to the domain and user to form the key under which the session is
     * cached.
     *
     * @return Extra information for the session key. May be null.
     */
    protected String getTokenExtra() {
        // logon appends the value, after a colon, to the cache key built from domain and user;
        // null leaves the key as domain and user only.
        return (null);
    }

    /**
     * Called after the session is connected.
     */
    protected void onConnected(ServerSession cn, boolean sidOrTokenOnly) {
        // The flag is true after connectWithSession and false after a full logon through
        // system.logon.
        return;
    }

    /**
     * Sends a request.
     *
     * @param data
     *            The request data.
     * @param sink
     *            Any progress reporting code.
     */
    protected abstract void sendRequest(ListDimeSource data, Transfer sink)
            throws ArchiveXmlOutput.ExInvalidType,
            FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat,
            ServerClient.ExNotConnected, ServerClient.ExRetry,
            IOException, InterruptedException,
            DataFormatException;

    /**
     * Receives the reply to the last request.
     *
     * @param timeout
     *            The timeout to use.
     */
    protected abstract DimeSource receiveReply(int timeout)
            throws ServerClient.ExReceiveTimeout, ServerClient.ExRetry,
            SocketException;

    /**
     * Called when a request uses an overlaid network protocol. By default
     * these are not supported.
     */
    protected void handleOverlay(StreamHandler info) {
        // sneakyThrow lets this checked exception escape from a method with no throws clause.
        throw sneakyThrow(new Exception("Connection does not handle overlaid network protocols"));
    }

    /**
     * May a session reconnect?
     */
    protected boolean canReconnect() {
        // The base class always allows it.
        return (true);
    }

    /**
     * Called when the connection is closed.
     */
    protected void onDisconnect(boolean logoff,
            boolean terminate) throws java.io.IOException {
        // The base implementation does nothing.
        return;
    }

    /**
     * Called for each traced service call.
     */
    protected void onCall(String service, String argNode, int packetCount,
            int minOutputs, int maxOutputs) {

        // Default is to do nothing
        return;
    }

    /**
     * Either adopts an existing session id without calling the server, or runs a full logon: look
     * up a cached session, build the logon arguments, call system.logon and read session, timeout
     * and locale from the reply.
     */
    private synchronized String logon(String existingSession,
            Credentials credentials) {
        try {
            String tSession;
            String tName = null;
            boolean tReConnecting;

            if (existingSession != null) {
                tReConnecting = true;
                // Set together under the lock so that cloneConnection sees a matching pair.
                synchronized (sessionLock) {
                    session = existingSession;
                    authDetails = credentials;
                }
            } else {
                // An Error rather than an exception; it still leaves this method through the outer
                // catch and sneakyThrow.
                if (credentials == null) {
                    throw new AssertionError(
                            "Cannot connect without any authentication details");
                }
                tReConnecting = false;

                // Look for a cached session for these credentials
                tSession = null;
                if (ServerClient.isSessionCachingEnabled()) {
                    // The cache key is domain and user joined by a colon, plus the extra text if
                    // any; for example domain "lab", user "user1" and extra "web" give
                    // "lab:user1:web".
                    tName = credentials.domain() + ":" + credentials.user();
                    String tExtra = getTokenExtra();
                    if (tExtra != null) {
                        tName = tName + ":" + tExtra;
                    }
                    // A cached session id is sent as sid, so the server can resume that session
                    // instead of creating a new one.
                    tSession = ServerClient.getProperty(tName);
                }

                ArgWriter xWriter;
                xWriter = WriterPool.acquire();
                try {

                    // Firstly add the default arguments (if any)
                    if (ServerClient.getDefaultHandler() != null) {
                        // Default arguments are written before everything else in the logon
                        // arguments.
                        ServerClient.getDefaultHandler().addDefaultArgs(xWriter);
                    }

                    if (credentials.app() != null) {
                        xWriter.add("app", credentials.app());
                    }

                    xWriter.add("host", serverClient.getName());

                    // Only one method is sent: a non-empty token is preferred, then a login
                    // identity, then domain, user and password. An empty token string falls
                    // through to the next method.
                    if (Strings.isNotEmpty(
                            credentials.token())) {
                        xWriter.add("token",
                                new String[] { "type", credentials.tokenType() },
                                credentials.token());
                    } else if (credentials.loginIdentity() != null) {

                        // Use a login identity to authenticate
                        LoginIdentity identity = credentials.loginIdentity();

                        xWriter.openElement("login-identity");
                        identity.writeDetails(xWriter);
                        xWriter.closeElement();

                        // The domain goes with a login identity only when that identity reports
                        // itself valid.
                        if (identity.isValid()) {
                            xWriter.add("domain", credentials.domain());
                        }
                    } else {
                        xWriter.add("domain", credentials.domain());
                        xWriter.add("user", credentials.user());
                        xWriter.add("password", credentials.password());
                    }

                    // Reuse the cached session, if any
                    if (tSession != null) {
                        xWriter.add("sid", tSession);
                    }

                    // Goes through the normal invoke path, so dispatch skips the idle ping and
                    // records lastPingTime when this call succeeds.
                    XmlElement reply = invoke("system.logon",
                            xWriter.toXmlString(), (Attachment) null, (ArgumentList) null);

                    synchronized (sessionLock) {
                        try {

                            session = reply.selectText("session");
                            sessionNumber = reply.selectLong("session/@id");
                            // The server's value is scaled by 1000 into milliseconds; for example,
                            // 900 becomes 900000.
                            sessionTimeout = reply
                                    .selectInt("session/@timeout", 600 * 1000)
                                    * 1000;
                            authDetails = credentials;

                            // Written to the static field, so this logon changes the locale seen
                            // by every session.
                            String localeTag = reply.selectText("locale");
                            if (localeTag == null) {
                                locale = DEFAULT_LOCALE;
                            } else {
                                try {
                                    locale = Locale.forLanguageTag(localeTag);
                                } catch (Throwable e) {
                                    // use default locale if the locale specified in
                                    // the reply cannot be parsed
                                    locale = DEFAULT_LOCALE;
                                }
                            }
                        } catch (Throwable e) {
                            // Any failure while reading the reply, such as a missing session id
                            // number, is rethrown as a protocol error that carries the original
                            // message.
                            throw new Exception(
                                    "Protocol error: The server is not sending the right type of reply XML: Error: "
                                            + e.getMessage());
                        }
                    }

                    // Stores the session id under the cache key so the next logon with the same
                    // key sends it as sid.
                    if (tName != null) {
                        ServerClient.setProperty(tName, session);
                    }
                } finally {
                    WriterPool.release(xWriter);
                }
            }

            // Called for both paths, with true when an existing session id was adopted.
            onConnected(this, tReConnecting);

            return (session);
        } catch (Throwable thr) {
            // Checked exceptions from the logon call pass through unchanged even though the method
            // declares none.
            throw sneakyThrow(thr);
        }
    }

    /**
     * Null without a token; buildRequest then writes a null token-type attribute.
     */
    private String getTokenType() {
        if (authToken != null) {
            return (authToken.type());
        } else {
            return (null);
        }
    }

    /**
     * Null without a token, like the other token getters.
     */
    private String getToken() {
        if (authToken != null) {
            return (authToken.token());
        } else {
            return (null);
        }
    }

    /**
     * Null without a token.
     */
    private String getTokenApp() {
        if (authToken != null) {
            return (authToken.app());
        } else {
            return (null);
        }
    }

    /**
     * One writer per session, kept between requests rather than taken from the pool; buildRequest
     * resets it before each use.
     */
    private ArgWriter getRequestWriter() {
        if (xmlWriter == null) {
            xmlWriter = new ArgWriter();
        }
        return xmlWriter;
    }

    /**
     * Resetting before dropping clears whatever the writer still held from the last request.
     */
    private void resetWriter() {
        if (xmlWriter != null) {
            xmlWriter.reset();
            xmlWriter = null;
        }
    }

    @Override
    public void finalize() {
        // Releases the cached writer if the session is collected without a disconnect.
        resetWriter();
    }

    /**
     * Builds the request XML for a service call.
     *
     */
    protected String buildRequest(Metadata messageOverlay,
            int callSequence, long msgSequence,
            String service, String arguments, List packets,
            int minOutputs, int maxOutputs, List outputProtocols) {
        // The request element holds the offered output protocols, a service element whose
        // attributes carry the session, token, sequence numbers and output bounds, then the
        // arguments and one attachment element per packet.
        try {
            ArgWriter argsWriter = getRequestWriter();
            // The writer is shared across requests, so leftover content from the previous request
            // must be cleared first.
            argsWriter.reset();
            if (XmlDoc.isXml11()) {
                // The XML 1.1 declaration is added only when XmlDoc is set to XML 1.1.
                argsWriter.declareVersion("1.1");
            }
            argsWriter.openElement("request");

            // Non-null only when the call has a result sink.
            if (outputProtocols != null) {
                Iterator it = outputProtocols.iterator();
                while (it.hasNext()) {
                    argsWriter.add("output-protocol", (String) it.next());
                }
            }

            String tokenType = getTokenType();
            String token = getToken();
            String app = getTokenApp();

            // A null overlay or state 1 gives the plain form, which includes sgen. Otherwise a
            // null value gives emode "distributed-first" for state 2 and "distributed-all" for any
            // other state, while a non-null value becomes a target attribute; for example state 3
            // with no value yields "distributed-all".
            if (messageOverlay != null && messageOverlay.getState() != 1) {
                String emode;
                if (messageOverlay.getValue() == null) {
                    emode = messageOverlay.getState() == 2 ? "distributed-first"
                            : "distributed-all";
                    argsWriter.addWithAttributes("service",
                            new String[] { "emode", emode, "name",
                                    service, "session", session, "token-type",
                                    tokenType, "token", token, "app", app, "seq",
                                    String.valueOf(msgSequence), "data-out-min",
                                    String.valueOf(minOutputs), "data-out-max",
                                    String.valueOf(maxOutputs) });
                } else {
                    argsWriter.addWithAttributes("service",
                            new String[] { "target", messageOverlay.getValue(),
                                    "name", service, "session", session,
                                    "token-type", tokenType, "token", token, "app",
                                    app, "seq", String.valueOf(msgSequence),
                                    "data-out-min", String.valueOf(minOutputs),
                                    "data-out-max", String.valueOf(maxOutputs) });
                }

            } else {
                argsWriter.addWithAttributes(
                        "service",
                        new String[] { "name", service, "session", session,
                                "token-type", tokenType, "token", token, "app",
                                app, "sgen", String.valueOf(callSequence),
                                "seq", String.valueOf(msgSequence),
                                "data-out-min", String.valueOf(minOutputs),
                                "data-out-max", String.valueOf(maxOutputs) });
            }

            // The arguments are the args element that dispatch built, added unescaped.
            argsWriter.addRaw(arguments, false);

            if (packets != null) {
                for (int k = 0; k < packets.size(); k++) {
                    Attachment packet;
                    packet = (Attachment) packets.get(k);
                    // Streamed ArchiveSink packets need no data in hand; any other packet whose
                    // data is gone fails the request before anything is sent.
                    if (!(packet instanceof ArchiveSink) && packet.getData() == null) {

                        String tMsg = "Input closed before send/resend to server - try again.";
                        throw new Exception(tMsg);
                    }
                    // Each attachment element records the length, and checksum, source path and
                    // store only when present, in the same order as the packets that follow the
                    // header.
                    argsWriter.openElement("attachment");
                    argsWriter.add("size", packet.getLength());
                    if (packet.getChecksum() != null) {
                        argsWriter.add("csum", packet.getChecksum());
                    }
                    if (packet.getPath() != null) {
                        argsWriter.add("source", packet.getPath());
                    }
                    if (packet.getStore() != null) {
                        argsWriter.add("store", packet.getStore());
                    }
                    argsWriter.closeElement();
                }
            }

            argsWriter.closeElement();

            // This exact text is sent as the header on every attempt of this call.
            String request = argsWriter.toXmlString();

            // Each observer receives the full request text as its label.
            if (messageHints != null) {
                Iterator it = messageHints.iterator();
                while (it.hasNext()) {
                    LabelHint msg = (LabelHint) it.next();
                    msg.setLabel(request);
                }
            }

            return request;
        } catch (Throwable thr) {
            throw sneakyThrow(thr);
        }
    }

    /**
     * Takes fresh sequence numbers, sets up an optional task handle and status monitor, then sends
     * and waits in a loop that retries on ExRetry, and finally hands the outcome to parseReply.
     */
    private ExportItem transmit(Metadata overlay,
            String service, String request,
            List packets, StreamHandler overlayHandler, int minOutputs,
            int maxOutputs, ProgressSink pCapture,
            RequestTaskListener tTxnHandler,
            ServiceStatusListener tsListener, int notifyOptions, List outputProtocols) {
        try {
            // Bump the sequence count
            int callSequence = ServerClient.nextCallSequence();
            long msgSequence = ServerClient.nextMessageSequence();

            SessionTask txnHandle0;
            if (tTxnHandler == null) {
                txnHandle0 = null;
            } else {
                // The listener receives the task handle before anything is sent and can abort it
                // at that point, which ends the call with ExAborted.
                txnHandle0 = new SessionTask(this, msgSequence);
                tTxnHandler.onTaskCreated(txnHandle0);

                if (txnHandle0.isAborted()) {
                    throw (new ServerClient.ExAborted());
                }
            }

            StatusMonitor tsNotifier0;
            if (tsListener == null) {
                tsNotifier0 = null;
            } else {

                // Started before each send attempt and cancelled in the outer finally block.
                tsNotifier0 = new StatusMonitor(this,
                        callSequence, msgSequence, notifyOptions, tsListener);

            }

            // attempts counts loop passes and numSends counts sends that returned normally;
            // checkSendResult picks its message from the two. saved keeps the last ExRetry as the
            // cause.
            int attempts = 0, numSends = 0;
            ServerClient.ExRetry saved = null;
            try {

                // Built once, outside the loop, so a retry resends identical header text.
                String header = buildRequest(overlay, callSequence, msgSequence,
                        service, request, packets, minOutputs, maxOutputs, outputProtocols);

                ExportItem result = null;
                try {

                    // The send/receive retry loop
                    int retries = serverClient.getMaxAttempts();
                    // If getMaxAttempts returns 0 or less the loop never runs, result stays null,
                    // and checkSendResult reports a failure after 0 attempts.
                    while (retries > 0) {

                        attempts++;
                        try {

                            ListDimeSource dimeBody = new ListDimeSource();

                            // The header record is marked 2 when the connection reports itself
                            // connected and 1 otherwise.
                            int recType = isConnected() ? 2 : 1;
                            dimeBody.add(new ContentTransfer(1, "text/xml",
                                    new TextSource(header, "UTF-8"), recType));

                            if (packets != null) {
                                for (int k = 0; k < packets.size(); k++) {
                                    Attachment data = (Attachment) packets.get(k);
                                    // ArchiveSink packets are streamed from the sink; other
                                    // packets send the data they already hold.
                                    if (data instanceof ArchiveSink) {

                                        StreamedRecord s = new StreamedRecord(1, data.getName(),
                                                data.getLength(), new StreamPacketSource((ArchiveSink) data));
                                        dimeBody.add(s);
                                    } else {
                                        ContentTransfer b = new ContentTransfer(1, data.getName(),
                                                data.getData(), 1);
                                        dimeBody.add(b);
                                    }
                                }
                            }

                            // Sealed once every record is added.
                            dimeBody.seal();

                            // Any failure while sending is held until the
                            // reply has been read
                            Throwable failure = null;
                            // Send failures other than ExRetry and AbortedException are kept in
                            // failure, a reply is still awaited, and the kept failure is thrown
                            // once the wait is over.
                            try {

                                if (tsNotifier0 != null) {
                                    tsNotifier0.start();
                                }

                                if (pCapture != null) {
                                    pCapture.onProgress(callSequence, msgSequence);
                                }

                                RequestTaskListener currentContext = null;

                                // The listener is the current context only for the duration of
                                // sendRequest; the previous context comes back even if the send
                                // throws.
                                if (tTxnHandler != null) {
                                    // Make the call's monitor current while sending
                                    currentContext = ContextHolder.replaceContext(tTxnHandler);
                                }

                                try {

                                    sendRequest(dimeBody, transferHandler);
                                    // Counted only when sendRequest returns normally.
                                    ++numSends;
                                } finally {

                                    if (tTxnHandler != null) {
                                        // Restore the previous monitor
                                        ContextHolder.replaceContext(
                                                currentContext);
                                    }
                                }

                            } catch (ServerClient.ExRetry e) {
                                // Leaves the attempt at once and reaches the retry handler of the
                                // loop.
                                throw e;
                            } catch (AbortedException e) {

                                // An abort disconnects with logoff before it propagates, and is
                                // never retried.
                                disconnect();

                                throw e;
                            } catch (Throwable thr) {
                                failure = thr;
                            }

                            // The overlay is handled only after the request has been sent. The
                            // base implementation always throws here.
                            if (overlayHandler != null) {
                                try {
                                    // This catch rethrows unchanged, so an overlay failure ends
                                    // the attempt without being retried.
                                    handleOverlay(overlayHandler);
                                } catch (Throwable thr) {
                                    throw thr;
                                }
                            }

                            // Get the reply from the server
                            try {
                                result = new ExportItem();

                                boolean isTimeout = true;
                                // Each receive timeout starts a probe: if a clone of this session
                                // can ping the server, the wait ends with ExIO; if the probe fails
                                // or one is already running, waiting resumes.
                                while (isTimeout) {
                                    try {
                                        result.stream = receiveReply(getReceiveTimeout());
                                        isTimeout = false;
                                    } catch (ServerClient.ExReceiveTimeout e) {
                                        if (tryReconnect()) {
                                            throw new ServerClient.ExIO(e);
                                        }
                                    }
                                }

                            } catch (ServerClient.ExRetry e2) {

                                // We throw the pending exception instead

                                if (failure == null) {
                                    // An ExRetry from the receive side leads to a retry only when
                                    // the send itself did not fail.
                                    throw e2;
                                }

                                // A kept send failure replaces the ExRetry, so the attempt is not
                                // retried.
                                throw failure;
                            } catch (Throwable thr) {

                                if (failure == null) {
                                    throw thr;
                                }

                                throw failure;
                            }

                            if (failure != null) {
                                // Even when a reply arrived, a failed send still fails the call.
                                throw failure;
                            }

                            // Done - leave the loop
                            retries = 0;

                        } catch (ServerClient.ExRetry e) {

                            // Packets that cannot be re-sent end the retries
                            if (packets != null) {
                                // Each packet is rewound before the next attempt; if any reports
                                // itself modified it cannot be sent again, and the ExRetry is
                                // rethrown at once.
                                for (int k = 0; k < packets.size(); k++) {
                                    Attachment p = (Attachment) packets.get(k);
                                    p.rewind();
                                    if (p.isModified()) {
                                        throw e;
                                    }
                                }
                            }

                            saved = e;
                            // Once retries reaches 0 the loop ends with a result whose stream is
                            // null, and checkSendResult turns that into ExIO with the saved
                            // ExRetry as its cause.
                            retries--;

                            // Wait before the next attempt
                            long lo = serverClient.getRetryDelay();

                            if (lo > 0) {
                                try {
                                    // An interrupt during the delay is swallowed, and the next
                                    // attempt follows.
                                    Thread.sleep(lo);
                                } catch (Throwable thr2) {
                                }
                            }
                        }
                    }
                } finally {

                    // Packets are closed once the loop ends, however it ends, so they cannot be
                    // reused after this call.
                    if (packets != null) {
                        for (int k = 0; k < packets.size(); k++) {

                            ((Attachment) packets.get(k)).close();
                        }
                    }
                }

                // For example, 3 attempts that were each sent but each met ExRetry on receive give
                // the "successfully sent 3 time(s)" message.
                return (parseReply(service, result, attempts, numSends,
                        saved));
            } finally {
                if (tTxnHandler != null) {
                    // Reported whether the call succeeded or failed, so listeners can pair this
                    // with onTaskCreated.
                    tTxnHandler.onTaskFinished(txnHandle0);
                }

                if (tsNotifier0 != null) {
                    tsNotifier0.cancel();
                }
            }
        } catch (Throwable thr) {
            throw sneakyThrow(thr);
        }
    }

    /**
     * Reads the first packet of a reply stream as the XML document and returns its root; both the
     * reply itself and nested service responses are read this way.
     */
    private XmlElement readResult(DimeSource reader) {
        try {
            XmlDoc result = new XmlDoc();

            // The first item in the response stream must be the XML reply.
            ContentTransfer packet = reader.next();
            // No packet at all means the stream ended before any reply came.
            if (packet == null) {
                throw new ServerClient.ExIO("Request failed to return any data. The server may have a problem and/or the connection may have been closed unexpectedly.");
            }

            try {

                // Text (text/xml) or GZIP'd (application/x-gzip)
                InputStream decode;
                String indicator = packet.getContentType();
                // Content types are compared ignoring case; gzip content is unpacked before it is
                // parsed.
                if (indicator.equalsIgnoreCase("text/xml")) {

                    decode = packet.getStream();

                } else if (indicator.equalsIgnoreCase("application/x-gzip")) {

                    decode = new GZIPInputStream(packet.getStream());

                } else {
                    throw new Exception(
                            "Protocol error: expected XML reply packet to be first packet of type text/xml or application/x-gzip. Found "
                                    + indicator);
                }

                // Decoded as UTF-8 whatever the packet declares.
                result.parse(new InputStreamReader(decode, "UTF-8"));
            } finally {
                // Reads off whatever is left of this packet within the reply timeout, so that the
                // next packet starts cleanly.
                packet.closeAfterDrain(getReplyTimeout());
            }

            return result.getRoot();
        } catch (Throwable thr) {
            throw sneakyThrow(thr);
        }
    }

    /**
     * Chooses the message by counts: with attempts 3 and ok 3 every send went through but no reply
     * came; with 3 and 1 some sends went through; with 2 and 0 no send went through. Zero attempts
     * with zero sends gives the first message.
     */
    private void checkSendResult(String service,
            ExportItem result, int attempts, int ok,
            Throwable error) throws ServerClient.ExIO {

        // Correct result?
        if (result == null || result.stream == null) {
            if (ok == attempts) {
                throw new ServerClient.ExIO(
                        "Failed to receive reply for service '" + service
                                + "' after " + attempts
                                + " attempt(s) - successfully sent " + ok
                                + " time(s). The server and/or port may be incorrect, or the maximum number of"
                                + " network connections has been reached, or the server may have a problem"
                                + " - the connection may also have been closed unexpectedly.",
                        error);
            } else {
                if (ok > 0) {
                    throw new ServerClient.ExIO(
                            "Failed to receive reply for service '" + service
                                    + "' after " + attempts
                                    + " attempt(s) - successfully sent " + ok
                                    + " time(s). The server may have a problem"
                                    + " and/or the connection may have been closed unexpectedly.",
                            error);
                } else {
                    throw new ServerClient.ExIO(
                            "Failed to send message for service '" + service
                                    + "' after " + attempts + " attempt(s)",
                            error);
                }
            }
        }
        return;
    }

    /**
     * The root must be response and must contain a reply element; an error reply becomes a chain
     * of ExServer, and a normal one yields its result node and attachment descriptors.
     */
    private ExportItem parseReply(String service,
            ExportItem result, int attempts, int ok,
            Throwable error) {
        try {
            // Throws when no reply stream was obtained, so the code after it always has a stream
            // to read.
            checkSendResult(service, result, attempts, ok, error);

            try {

                XmlElement reply = readResult(result.stream);

                if (messageHints != null) {
                    Iterator it = messageHints.iterator();
                    while (it.hasNext()) {
                        LabelHint msg = (LabelHint) it.next();
                        // Each observer receives the reply document as text.
                        msg.setHint(reply.toString());
                    }
                }

                if (!reply.getName().equalsIgnoreCase("response")) {
                    throw new Exception(
                            "Protocol error: expected 'response' node in response, found "
                                    + reply.getQualifiedName());
                }

                // Locate the reply and see if it's an error
                reply = reply.findElement("reply");
                if (reply == null || !reply.getName().equalsIgnoreCase("reply")) {
                    throw new Exception(
                            "Protocol error: expected 'reply' node in message response, found "
                                    + (reply == null ? null : reply.getQualifiedName()));
                }
                // Any reply typed "error" is thrown as ExServer built from its error, sclass,
                // message, state and stack children.
                if (reply.getAttribute("type").getText().equals("error")) {
                    throw parseServerException(service, reply);
                }

                result.result = reply.findElement("result");
                // These descriptors, in order, describe the attachment packets that follow on the
                // stream.
                result.attachments = reply.selectList("attachment");
                if (result.result == null) {
                    throw new Exception("Protocol error: reply is missing result node");
                }

                return (result);

            } catch (Throwable thr) {

                // On any failure the rest of the stream is skipped so that the connection stays
                // usable for the next call.
                result.stream.skipAll();

                throw thr;
            }
        } catch (Throwable thr) {
            throw sneakyThrow(thr);
        }
    }

    /**
     * Probes the server through a temporary clone that shares this session id, returning true only
     * if its ping succeeds; the clone is disconnected either way.
     */
    private boolean tryReconnect()
            throws ServerClient.ExNotConnected, IOException {

        // Do not permit recursive reconnection
        if (reconnecting) {
            return (false);
        }

        // Clone this connection, ping through the clone and
        // close it again

        try {

            // Cleared in the finally block even if cloneConnection throws.
            reconnecting = true;

            ServerSession conn = cloneConnection(true);
            try {

                conn.ping(0);

                return (true);

            } catch (Throwable thr2) {
                return (false);
            } finally {

                conn.disconnect();
            }

        } finally {
            reconnecting = false;
        }
    }

    private static ServerClient.ExServer parseServerException(
            String service, XmlElement reply) {

        // Build the server exception, including any chain of causes
        ServerClient.ExServer cause = null;
        XmlElement failure = reply.findElement("cause");
        if (failure != null) {
            // Recursion follows nested cause elements, so a reply with two levels of cause yields
            // an exception whose cause has a cause of its own.
            cause = parseServerException(service, failure);
        }

        return (new ServerClient.ExServer(service,
                reply.selectText("error"), reply.selectCollection("sclass"),
                reply.selectText("message"), reply.findElement("state"),
                reply.selectText("stack"), cause));
    }

    /**
     * Counts the reply's attachments, checks them against the call's output bounds, and then
     * either passes them unread to a PacketOutput or delivers them one by one.
     */
    private void checkOutputs(String service,
            DimeSource reader, Collection attachments,
            XmlElement resultParent, ArgumentList resultDepot,
            int minOutputs, int maxOutputs, MessageWriter context)
            throws ServerClient.ExAuthenticationFailure,
            ServerClient.ExAuthenticationFailureAttemptsRemain,
            ServerClient.ExAuthenticationFailureLocked,
            ServerClient.ExAuthenticationFailureZeroAttemptsRemain,
            ServerClient.ExAuthenticationPasswordExpired,
            ServerClient.ExLoginIdentityFailure,
            ServerClient.ExNoLicence, ServerClient.ExNotAuthorized,
            ServerClient.ExNotConnected, ServerClient.ExOutputMismatch,
            ServerClient.ExServer, ServerClient.ExSessionInvalid,
            IOException {

        // Count the attachments, and the outputs among them
        // (nested service responses are not outputs)
        int replies;
        int outputs;
        if (attachments == null) {
            // Without descriptors the stream's own count serves for both totals.
            replies = reader.getCount();
            outputs = reader.getCount();
        } else {
            replies = attachments.size();
            outputs = 0;
            Iterator it = attachments.iterator();
            while (it.hasNext()) {
                XmlElement a = (XmlElement) it.next();
                String type = a.value("@type");
                // A descriptor with no type counts as an output. For example, types
                // service-response, file and file give 3 replies and 2 outputs.
                if (!Strings.equalsNullSafe(type,
                        "service-response")) {
                    ++outputs;
                }
            }
        }
        // Integer.MAX_VALUE is treated as an unknown count; outputs then becomes 0 without
        // descriptors, or the full descriptor count with them.
        if (outputs == Integer.MAX_VALUE) {
            if (attachments == null) {
                outputs = 0;
            } else {
                outputs = attachments.size();
            }
        }

        if (resultDepot == null) {
            // Without a result sink any attachment, even a nested service response, is a mismatch;
            // the data is read off first so the connection stays usable.
            if (replies > 0) {
                // Read off the unexpected output before failing
                drainRemaining(reader, getReplyTimeout());

                throw new ServerClient.ExOutputMismatch(service, outputs, 0);
            }
        } else {

            // Is this the right number of outputs?

            if (outputs < minOutputs || outputs > maxOutputs) {
                // Read off the output before failing
                drainRemaining(reader, getReplyTimeout());

                throw new ServerClient.ExOutputMismatch(service, minOutputs,
                        maxOutputs, outputs);
            }

            // The sink learns the output count before any output reaches it.
            resultDepot.setNumberOfOutputs(outputs);

            if (replies > 0) {

                // Handlers that take whole packets get them unread
                if (resultDepot instanceof PacketOutput) {
                    // Packets are handed over without being read.
                    fillPackets(reader, replies, attachments, (PacketOutput) resultDepot);

                } else {
                    // resultParent serves both as the node that receives nested results and as the
                    // diagnostic parent for remote outputs.
                    readAttachments(reader, replies, attachments, resultParent,
                            resultDepot, resultParent, context);

                }
            }
        }

        return;
    }

    /**
     * Without descriptors, creates one pending packet per reply with no type and size -1; with
     * descriptors, creates one packet per descriptor and ignores the replies count.
     */
    private void fillPackets(DimeSource sink,
            int replies, Collection sourceList,
            PacketOutput target) throws IOException {

        if (CollectionUtils.isNullOrEmpty(sourceList)) {
            for (int k = 0; k < replies; k++) {
                ContentTransfer packet = new PendingContentTransfer(sink, null,
                        -1, null);
                target.consume(packet);
            }
            return;
        }

        Iterator it = sourceList.iterator();
        while (it.hasNext()) {

            XmlElement descriptor = (XmlElement) it.next();
            String id = descriptor.value("@id");
            String kind = descriptor.value("@type");
            String type = descriptor.value("type");
            long size = descriptor.selectLong("size", -1);

            String protocol = descriptor.selectText("@protocol");
            ContentTransfer packet;

            if (protocol == null) {
                // Without a protocol the packet reads from the reply stream, using the type and
                // size from its descriptor, with -1 when no size is given.
                packet = new PendingContentTransfer(sink, type, size, kind);
            } else if (protocol.equals("cluster")) {
                XmlElement resource = descriptor.findElement("resource");
                XmlElement info = resource.findElement("node");
                boolean useHttp = info.selectBoolean("http");
                String host = info.selectText("host");
                int port = info.selectInt("port");
                boolean encrypt = info.selectBoolean("encrypt");
                String token = info.selectText("token");
                long ticket = info.selectLong("ticket");
                long offset = resource.selectLong("offset", 0);

                ConnectionSettings network = new ConnectionSettings(useHttp,
                        encrypt, host, port, token, ticket);
                packet = new ClusterContentTransfer(1, type, network, offset, size);

            } else {
                throw new IOException(
                        "Unsupported packet protocol: " + protocol);
            }

            // The descriptor's id becomes the packet's label.
            packet.setLabel(id);
            target.consume(packet);
        }
    }

    /**
     * Pairs the k-th reply with the k-th descriptor: a service-response is read as XML and merged
     * into resultParent, a descriptor with a resource is fetched by the client, and anything else
     * is read from the stream by deliverAttachment.
     */
    private void readAttachments(DimeSource reader,
            int replies, Collection outputList,
            XmlElement resultParent, ArgumentList resultDepot,
            XmlElement diagParent, MessageWriter context)
            throws ServerClient.ExAuthenticationFailure,
            ServerClient.ExAuthenticationFailureAttemptsRemain,
            ServerClient.ExAuthenticationFailureLocked,
            ServerClient.ExAuthenticationFailureZeroAttemptsRemain,
            ServerClient.ExAuthenticationPasswordExpired,
            ServerClient.ExLoginIdentityFailure,
            ServerClient.ExNoLicence, ServerClient.ExNotAuthorized,
            ServerClient.ExNotConnected, ServerClient.ExOutputMismatch,
            ServerClient.ExServer, ServerClient.ExSessionInvalid,
            IOException {

        // Deliver each output in turn. Nested service responses are
        // merged into the result parent.
        Iterator it = outputList == null ? null : outputList.iterator();
        for (int k = 0; k < replies; k++) {

            XmlElement type = null; // the attachment descriptor
            XmlElement candidate = null; // the remote resource if it exists
            XmlElement nested = null; // nested result if it exists
            // Once descriptors run out, type stays null and deliverAttachment must work out the
            // size from the packet alone.
            if (it != null && it.hasNext()) {
                type = (XmlElement) it.next();
                String type0 = type.selectText("@type");
                if (Strings.equalsNullSafe(type0,
                        "service-response")) {
                    // Consumes the next packet on the stream as a full reply document.
                    nested = readResult(reader);
                } else {
                    candidate = type.findElement("resource");
                }
            }

            if (nested == null) {
                if (candidate == null) {
                    deliverAttachment(reader, type, resultParent, resultDepot);
                } else {

                    // The output is fetched from elsewhere
                    String service = candidate.selectText("@proto");

                    // The resource's proto attribute is passed to the client as the service name.
                    serverClient.parseOutput(service,
                            candidate, resultDepot, diagParent, context);

                }

            } else {
                // resultParent here is either the caller's node or the reply's result node, which
                // parseReply has already checked is not null.
                resultParent.appendChildrenOf(nested);
            }
        }
    }

    /**
     * Reads the next packet and gives it to the result sink. An unknown length is bounded by the
     * descriptor's size, and on failure the rest of the packet and the stream is read off, or the
     * connection is dropped.
     */
    private void deliverAttachment(DimeSource sink,
            XmlElement type, XmlElement nativeResult, ArgumentList resultDepot) {
        try {
            ContentTransfer packet = sink.next();
            try {

                ArchiveEntry iStream = packet.getStream();
                // -1 means the packet's length is unknown, so the size has to come from its
                // descriptor.
                if (iStream.remaining() == -1) {
                    if (type == null) {

                        throw new Exception(
                                "Protocol error: result missing any/enough attachment descriptor nodes.");

                    }
                    long size = type.selectLong("size");
                    // A descriptor size of -1 leaves the stream unbounded.
                    if (size != -1) {
                        iStream = new BoundedInputStream(packet.getStream(), size);
                        iStream.setName(packet.getContentType());
                    }
                }

                boolean remove = false;
                try {
                    if (transferHandler != null) {
                        // Reports the expected byte count before delivery; from this point every
                        // exit path sets the handler's status back.
                        transferHandler.report(2,
                                iStream.remaining());
                    }
                    remove = true;

                    if (transferHandler != null) {
                        iStream = new ProgressInputStream(transferHandler, iStream, false);
                    }

                    // A DownloadCallback gets the result node with the stream, named by content
                    // type if it has no name; any other sink writes the stream along with its
                    // content type.
                    if (resultDepot instanceof DownloadCallback) {
                        DownloadCallback tossStream = (DownloadCallback) resultDepot;
                        if (iStream.getName() == null) {
                            iStream.setName(packet.getContentType());
                        }

                        tossStream.produce(nativeResult, iStream);

                    } else {
                        resultDepot.write(iStream, packet.getContentType());

                    }

                    if (transferHandler != null) {
                        transferHandler.setStatus(2);
                    }

                } catch (AbortedException e) {

                    if (remove && transferHandler != null) {
                        transferHandler.setStatus(2);
                    }
                    // An abort drops the connection, since the unread remainder of the attachment
                    // cannot be skipped.
                    disconnect();

                    throw e;
                } catch (Throwable thr) {

                    // Drain the rest of the attachment

                    drain(iStream, getReplyTimeout());

                    if (remove && transferHandler != null) {
                        transferHandler.setStatus(2);
                    }

                    throw thr;

                }

            } catch (Throwable thr) {

                // Read off the remaining packets
                drainRemaining(sink, getReplyTimeout());

                throw thr;

            } finally {

                // Runs on success as well; if the packet cannot be closed within the reply timeout
                // the connection is dropped.
                if (!packet.closeAfterDrain(getReplyTimeout())) {
                    disconnect();
                }

            }
        } catch (Throwable thr) {
            throw sneakyThrow(thr);
        }
    }

    public Transfer getOutputSink() {

        // Null unless setOutputSink was called.
        return (transferHandler);
    }

    /**
     * Reads and discards an attachment's remaining bytes in 1024-byte chunks. It disconnects
     * instead when the data exceeds drainLimit, when reading runs past the timeout, or on any
     * error, and never throws for these.
     */
    private void drain(ArchiveEntry source, long timeout)
            throws IOException {

        // Is there too much data?
        long toDrain = source.remaining();
        // An unknown length of -1 never exceeds a non-negative limit, so it falls through to a
        // timed read.
        if (toDrain > drainLimit) {
            disconnect();
            return;
        }

        // Drain only up to the specified timeout
        byte[] buf = new byte[1024];
        try {

            long time = Clock.currentTimeMillis();
            if (toDrain == -1) {
                // An unknown length is read until end of stream or until the timeout.
                toDrain = Long.MAX_VALUE;
            }

            for (;;) {

                if (toDrain <= 0) {
                    break;
                }

                int read = source.read(buf);
                if (read == -1) {
                    break;
                }

                if (toDrain >= 0) {
                    // For example, 3000 remaining bytes are read as 1024, 1024 and 952, and the
                    // loop stops when the count reaches 0.
                    if ((toDrain -= read) <= 0) {
                        break;
                    }
                }

                // Checked only after a read returns, so a single blocking read can run past the
                // timeout.
                if (Clock.currentTimeMillis() - time > timeout) {

                    // Took too long
                    disconnect();

                    break;
                }
            }

        } catch (Throwable thr) {
            disconnect();
        }

    }

    /**
     * Closes each remaining packet within a single time budget; for example, a 10000 ms timeout
     * with 4000 ms already spent leaves the next packet 6000 ms. Returns true when the stream is
     * exhausted and false after disconnecting on a timeout.
     */
    private boolean drainRemaining(DimeSource source,
            long timeout) throws IOException {

        try {

            long time = System.currentTimeMillis();
            for (;;) {
                if (!source.hasMore()) {
                    return (true);
                }

                // Wait for no longer than the specified timeout
                long scan = timeout - (System.currentTimeMillis() - time);
                if (scan <= 0) {
                    disconnect();
                    return (false);
                }
                ContentTransfer packet = source.next();

                if (!packet.closeAfterDrain(scan)) {
                    disconnect();
                    return (false);
                }

            }

        } catch (Throwable thr) {
            // Any error drops the connection but still returns true.
            disconnect();
            return (true);
        }
    }

    /**
     * The details a session logs on with: a token, a login identity, or a domain, user and
     * password. Kept by the session so that a clone can log on again.
     */
    public static class Credentials {

        /**
         * All fields are final and set only by the constructors; the copy constructor copies
         * references, so the LoginIdentity is shared between copies.
         */
        private final String app;
        private final String domain;
        private final String user;
        private final String password;
        private final String tokenType;
        private final String token;
        private final LoginIdentity loginIdentity;

        /**
         * Leaves token type, token and login identity null, so logon sends domain, user and
         * password.
         */
        public Credentials(String app, String domain, String user, String password) {
            this(app, domain, user, password, null, null, null);
        }

        public Credentials(String app, String domain, String user, String password,
                String tokenType, String token, LoginIdentity loginIdentity) {
            this.app = app;
            this.domain = domain;
            this.user = user;
            this.password = password;
            this.tokenType = tokenType;
            this.token = token;
            this.loginIdentity = loginIdentity;
        }

        /**
         * A copy of the other credentials.
         */
        public Credentials(Credentials other) {
            // Used by cloneConnection so that each clone holds its own Credentials object.
            this(other.app, other.domain, other.user, other.password, other.tokenType,
                    other.token, other.loginIdentity);
        }

        public String app() {
            return app;
        }

        public String domain() {
            return domain;
        }

        public String user() {
            return user;
        }

        public String password() {
            return password;
        }

        public String tokenType() {
            return tokenType;
        }

        public String token() {
            return token;
        }

        public LoginIdentity loginIdentity() {
            return loginIdentity;
        }
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does not check anything at run time, and T is inferred as an
        // unchecked type at each call site, so checked exceptions escape without being declared.
        // It never returns normally; the return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }

}
