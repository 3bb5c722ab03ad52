/*
 * Base for events that carry a key, a label and a sequence number. A subscription matches an event
 * by key and, when the subscription has a qualifier, also by label.
 */
package app.asset;

public abstract class Event2 {

    /**
     * Stays 0 until a subclass calls setSequence.
     */
    private long sequence = 0;
    
    private String key;

    private String label;

    public Event2(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Sequence number of the event.
     */
    public long getSequence() {
        return sequence;
    }
    
    protected void setSequence(long s) {
        sequence = s;
    }

    /**
     * The key of the event
     */
    public String getKey() {
        return this.key;
    }

    /**
     * The label we're reporting on an event with.
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * A null qualifier accepts any label. A null key, or a null label meeting a non-null
     * qualifier, throws NullPointerException.
     */
    public boolean matches(EventSubscription sub) {
        if (!this.getKey().equals(sub.getName())) {
            return false;
        } else if (sub.getQualifier() == null) {
            return true;
        } else if (!this.getLabel().equals(sub.getQualifier())) {
            return false;
        } else {
            return true;
        }
    }
}
