package arc.mf.model.server.events;

import app.asset.Event2;
import app.asset.UserReference;

import java.util.Collection;
import java.util.Date;

public class BroadcastEvent extends Event2 {

    private BroadcastEvent.Priority priority;
    private String message;
    private Collection recipients;
    private Date expiresOn;
    private UserReference origin;

    public BroadcastEvent(BroadcastEvent.Priority priority, String message, Collection recipients, Date expiresOn,
            UserReference origin) {
        // The event type is fixed as "server.broadcast". The recipients collection is kept as
        // passed, so later changes by the caller show through.
        super("server.broadcast", null);
        this.priority = priority;
        this.message = message;
        this.recipients = recipients;
        this.expiresOn = expiresOn;
        this.origin = origin;
    }

	public enum Priority {

	    /**
	     * Constant order fixes ordinal() and compareTo(); keep it if priorities are compared.
	     */
	    INFORMATIONAL, WARNING, CRITICAL
	}
}
