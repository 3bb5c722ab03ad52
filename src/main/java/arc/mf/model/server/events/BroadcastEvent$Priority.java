package arc.mf.model.server.events;

public enum BroadcastEvent$Priority {

    /**
     * Constant order fixes ordinal() and compareTo(); keep it if priorities are compared.
     */
    INFORMATIONAL, WARNING, CRITICAL
}
