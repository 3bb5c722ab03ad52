package app.asset;

import arc.mf.client.ServerClient.ExNotConnected;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wraps a service request executed on its own connection. The request,
 * and any sessions registered with this handle, can be cancelled through
 * {@link #dispose()}.
 */
public class CancelHandle implements MessageWriter {

    /**
     * Construct a new handle against a server connection.
     * @param connection Connection from which the request connection is cloned.
     * @param service Service to be executed
     * @param args Parameters, to pass with the service request.
     * @param inputs Number of inputs to initially anticipate; 0 if not known.
     * @throws ExNotConnected
     * @throws IOException
     */
    public CancelHandle(ServerSession connection, String service, String args, int inputs) throws ExNotConnected, IOException {
        this(connection, null, service, args, inputs);
    }
    
    /**
     * Construct a new handle against a server connection.
     * @param connection Connection from which the request connection is cloned.
     * @param id Target of the request
     * @param service Service to be executed
     * @param args Parameters, to pass with the service request.
     * @param inputs Number of inputs to initially anticipate; 0 if not known.
     * @throws ExNotConnected
     * @throws IOException
     */
    public CancelHandle(ServerSession connection, Metadata id, String service, String args, int inputs) throws ExNotConnected, IOException {
        this(connection, id, service, args, inputs, null);
    }
    

    /**
     * Construct a new handle against a server connection.
     * <p>
     * If an enabled background specification is supplied, the inputs are
     * first written to the server and the service is executed as a
     * background task.
     * @param connection Connection from which the request connection is cloned.
     * @param id Target of the request
     * @param service Service to be executed
     * @param args Parameters, to pass with the service request.
     * @param inputs Number of inputs to initially anticipate; 0 if not known.
     * @param background Background execution options, or null.
     * @throws ExNotConnected
     * @throws IOException
     */
    public CancelHandle(ServerSession connection, Metadata id, String service, String args, int inputs, ServiceOptionsBase background) throws ExNotConnected, IOException {
        super();
        // Requests run on a clone of the given connection, and only the clone is closed or
        // disposed by this handle.
        this.connection = connection.cloneConnection(true);
        this.attached = null;
        this.closed = false;

        this.target = id;
        this.serviceName = service;
        this.extraArgs = args;
        this.backgroundSpec = background;

        // With zero inputs, addInput creates the list lazily. Otherwise the list is presized.
        this.inputs = inputs == 0 ? null : new ArrayList<Attachment>(inputs);
    }

    /**
     * Appends the specified input entity. It will be included in subsequent
     * executions of the request.
     * <p>
     * If the entity has no store, the store of this handle is applied to it.
     * @param entity Entity to be appended to the request.
     */
    public void addInput(Attachment entity) {
        if (this.inputs == null) {
            this.inputs = new ArrayList<Attachment>();
        }
        this.inputs.add(entity);

        // If the entity has no store of its own,
        // apply the store of this handle

        if (entity.getStore() == null) {
            // The store is read when the entity is added, so a later setStore does not reach
            // entities already added.
            entity.setStore(this.store);
        }
    }

    /**
     * Closes the connection used by this handle.
     * @throws IOException
     */
    public void close() throws IOException {
        if (this.connection != null) {
            // Ends the connection with disconnect(false), the same release used after a staged
            // execution. dispose uses terminate instead.
            this.connection.disconnect(false);
            this.connection = null;
        }
    }

    /**
     * Releases all registered sessions and the connection used by this handle.
     * Sessions registered afterwards are released immediately.
     * @throws IOException
     */
    public void dispose() throws IOException {
        try {
            // Sessions are released first. The finally block still drops the connection if that
            // step throws.
            detachAll();
        } finally {
            if (this.connection != null) {
                // Clearing the field makes a later staged execution fail with "Request has already
                // been executed".
                this.connection.terminate();
                this.connection = null;
            }
        }
    }

    /**
     * Determines if the request will be executed in the background.
     * @return True if a background specification is present and asks for the background.
     */
    public boolean isBackground() {
        if (this.backgroundSpec == null) {
            return false;
        }
        return this.backgroundSpec.isBackground();
    }

    public String getStore() {
        return this.store;
    }

    /**
     * Specifies the store to be applied to inputs that have none.
     * @param store Store name.
     */
    public void setStore(String store) {
        this.store = store;
    }

    /**
     * Executes the registered request, without additional inputs or output.
     * @return Response of the request.
     * @throws IOException
     */
    public XmlElement execute() throws IOException {
        // The casts select the two-argument overload.
        return execute((List) null, (ArgumentList) null);
    }

    /**
     * Executes the registered request, with the specified <b>additional</b>
     * inputs, using this handle as the message writer.
     * @param additional Additional inputs to append to the registered inputs.
     * @param output If not null, the output of the request.
     * @return Response of the request.
     * @throws IOException
     */
    public XmlElement execute(List additional, ArgumentList output) throws IOException {
        return execute(additional, output, this);
    }

    /**
     * Executes the registered request, with the specified <b>additional</b>
     * inputs.
     * @param additional Additional inputs to append to the registered inputs.
     * @param outputs If not null, the output of the request.
     * @param writer Message writer notified of the sessions used.
     * @return XML response returned
     * @throws IOException
     */
    public XmlElement execute(List additional, ArgumentList outputs, MessageWriter writer) throws IOException {
        //
        // Combine the additional list with the added inputs.
        //
        List inputs = CollectionUtils.appendAll(additional, this.inputs);

        // Background requests upload every input first and then run the service against the
        // returned tickets. Otherwise everything goes in one send.
        if (isBackground()) {
            return stageInputs(inputs, outputs);
        }
        return this.connection.invoke(target, serviceName, extraArgs, inputs, outputs, backgroundSpec, writer);
    }

    /*
     * Writes each input to the server, collecting the returned tickets,
     * and then executes the service with those tickets as inputs.
     */
    private XmlElement stageInputs(List inputs, ArgumentList output) throws IOException {
        // With no inputs, tickets stays null and the service is executed without any input-ticket
        // elements.
        List tickets = null;
        if (!(CollectionUtils.isNullOrEmpty(inputs))) {
            try {
                tickets = new ArrayList(inputs.size());

                for (Attachment wf : (List<Attachment>) inputs) {
                    ArgWriter statement = new ArgWriter();
                    if (wf.getName() != null) {
                        statement.add("type", wf.getName());
                    }
                    //
                    if (wf.getExtension() != null) {
                        statement.add("ext", wf.getExtension());
                    }
                    //
                    // Request the data be written to the
                    // store of the attachment, if any
                    //
                    if (wf.getStore() != null) {
                        statement.add("store", wf.getStore());
                    }
                    //
                    statement.addBoolean("complete", true);
                    // Each input is uploaded by its own server.io.write call against the request
                    // target.
                    XmlElement reply = this.connection.invoke(this.target, "server.io.write", statement.build(), wf, null);
                    // Each input is closed right after its upload. The finally loop closes it
                    // again, which Attachment.close allows because it clears the data on the first
                    // call.
                    wf.close();  // Release resources

                    // Ticket values are collected in input order and become the input-ticket
                    // elements of the execute call.
                    tickets.add(reply.selectLong("ticket"));
                }
            } finally {
                // Every input is closed even when an upload fails part way.
                for (Attachment wf : (List<Attachment>) inputs) {
                    wf.close();
                }
            }
        }
        /*
         * Continue execution, using the tickets as inputs
         */
        return executeService(output, tickets);
    }

    /*
     * Executes service with tickets as inputs
     */
    private XmlElement executeService(ArgumentList output, List tickets) {
        try {
            if (this.connection == null) {
                // The connection is cleared after one execution, so a handle can run this path
                // only once.
                throw new Exception("Request has already been executed");
            }
            try {
                ArgWriter statement = new ArgWriter();
                addArguments(statement, output, tickets);

                if (isBackground()) {
                    // addArguments above has already run, so the outputs count still reflects the
                    // caller's output even though none is passed to invoke.
                    output = null;  // no output as such is needed
                }
                XmlElement reply = this.connection.invoke("service.execute", statement.build(), null, output);
                if (isBackground()) {
                    // Background calls return the whole reply. Others return only the
                    // reply/response element.
                    return reply;
                }
                return reply.findElement("reply/response");
            } finally {
                // release the connection
                this.connection.disconnect(false);
                this.connection = null;
            }
        } catch (Throwable t) {
            // Checked failures, including the already-executed case, escape undeclared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Adds the necessary parts of the 'execute' statement
     * @param statement
     * @param output
     */
    protected void addArguments(ArgWriter statement, ArgumentList output, List tickets) {
        // Without an output the service is told 0 outputs, and otherwise the output's maximum. For
        // example, a FileOutput gives "1".
        String outputs = output == null ? "0" : String.valueOf(output.maximumOutputs());
        statement.push("service", new String[]{"name", this.serviceName, "outputs", outputs});

        if (this.extraArgs != null) {
            statement.add(this.extraArgs);
        }
        statement.end();

        if (!CollectionUtils.isNullOrEmpty(tickets)) {
            for (Long id : (List<Long>) tickets) {
                statement.add("input-ticket", id.longValue());
            }
        }
        if (isBackground()) {
            statement.add("background", new String[]{"retain", String.valueOf(this.backgroundSpec.getRetain()), "key", this.backgroundSpec.getKey()}, true);
            if (this.backgroundSpec.getDescription() != null) {
                statement.add("description", this.backgroundSpec.getDescription());
            }
            statement.add("reply", "last");
        }
    }

    /**
     * Sessions used by a request are recorded so that dispose can release them. Once the handle is
     * closed, a new session is still recorded but released at once.
     */
    @Override
    public synchronized void writeTo(ServerSession cc) throws IOException {
        // If nothing passed then ignore
        if (cc == null) {
            return;
        }
        if (this.attached == null) {
            this.attached = new ArrayList<ServerSession>();
        }
        this.attached.add(cc);
        if (this.closed) {
            // Already disposed: release the session immediately.
            cc.terminate();
        }
    }

    @Override
    public synchronized void onWritten(ServerSession cc) {
        // Ignore
        if (cc == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(this.attached)) {
            this.attached.remove(cc);
        }
    }


    /*
     * Marks this handle as closed and releases all registered sessions.
     */
    private synchronized void detachAll() throws IOException {
        // The closed flag is set under the same lock as writeTo. A session registered concurrently
        // is therefore either in the list here or released by writeTo itself.
        this.closed = true;

        if (CollectionUtils.isNotEmpty(this.attached)) {
            for (ServerSession cc : this.attached) {
                cc.terminate();
            }
        }
    }

    /*
     * Rethrows the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private ServerSession connection;
    private Collection<ServerSession> attached;
    private boolean closed;
    private Metadata target;
    private String serviceName;
    private String extraArgs;
    private List inputs;
    private ServiceOptionsBase backgroundSpec;
    private String store;
}
