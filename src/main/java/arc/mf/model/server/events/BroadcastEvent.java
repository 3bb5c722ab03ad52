package arc.mf.model.server.events;

import app.asset.Event2;
import app.asset.UserReference;

import java.util.Collection;
import java.util.Date;

public class BroadcastEvent extends Event2 {

    private BroadcastEvent.Priority priority;
    private String title;
    private Collection messages;
    private Date time;
    private UserReference origin;

    public BroadcastEvent(BroadcastEvent.Priority priority, String title, Collection messages, Date time,
            UserReference origin) {
        // The event type is fixed as "server.broadcast". The messages collection is kept as
        // passed, so later changes by the caller show through.
        super("server.broadcast", null);
        this.priority = priority;
        this.title = title;
        this.messages = messages;
        this.time = time;
        this.origin = origin;
    }

	public enum Priority {

	    /**
	     * Constant order fixes ordinal() and compareTo(); keep it if priorities are compared.
	     */
	    INFORMATIONAL, WARNING, CRITICAL
	}
}
