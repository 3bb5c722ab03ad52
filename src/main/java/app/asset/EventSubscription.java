/*
 * Names an event, with an optional label qualifier and an optional Condition2 filter, and compares
 * subscriptions on these three fields. isSameAs treats a null qualifier on its own side as a
 * wildcard, while equals also demands equal qualifiers.
 */
package app.asset;

import java.util.Objects;

public class EventSubscription {
    private String name;

    private String qualifier;

    private Condition2 filter;

    public EventSubscription(String name, String label) {
        this(name, label, null);
    }

    public EventSubscription(String name, String label,
            Condition2 filter) {
        this.name = name;
        this.qualifier = label;
        this.filter = filter;

    }
    
    /**
     * The name of the event
     */
    public String getName()
    {
      return this.name;
    }
    
    public String getQualifier() {
        return this.qualifier;
    }
    
    /** 
     * True if there is a filter and it passes; false if there is no filter
     * or it doesn't pass.
     */
    public boolean passesFilter() {
        // Having no filter counts as failing, not as passing.
        if (this.filter == null) {
            return false;
        }
        else {
            return this.filter.test();
        }
    }

    @Override
    public int hashCode() {
        // Hashes all three fields that equals checks.
        return Objects.hash(this.name, this.filter, this.qualifier);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof EventSubscription) {
            // isSameAs alone accepts any qualifier when this one is null. The added exact
            // qualifier check keeps equals symmetric and in step with hashCode.
            return this.isSameAs((EventSubscription) other)
                    && Objects.equals(this.qualifier, ((EventSubscription) other).qualifier);
        } else {
            return false;
        }
    }

    /**
     * The names must be equal, and a null name here throws. Filters are compared with
     * ValueUtil.equal. A null qualifier on this side accepts any other qualifier, so a.isSameAs(b)
     * can be true while b.isSameAs(a) is false.
     */
    public boolean isSameAs(EventSubscription other) {
        if (!this.name.equals(other.getName())) {
            return false;
        }  else if (!ValueUtil.equal(this.filter, other.filter)) {
            return false;
        } else if (this.qualifier==null) {
            return true;
        } else if (!this.qualifier.equals(other.getQualifier())) {
            return false;
        } else {
            return true;
        }
        
    }

}
