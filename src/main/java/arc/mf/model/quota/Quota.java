/*
 * Holds quota figures read from a server XML description: usage, allocation, item count, overflow
 * policy, description and owner. All values are read once in the constructor. getRemaining derives
 * the headroom from allocation and usage and treats Long.MAX_VALUE as unlimited.
 */
package arc.mf.model.quota;

import app.asset.UserReference;
import app.asset.XmlElement;

public abstract class Quota {

    private long used;

    private long allocation;

    private long count;

    private Quota.OverflowPolicy overflowPolicy;

    private String description;

    private boolean inherited;
    
    private boolean incomplete;

    private UserReference owner;

    public Quota(XmlElement descr, boolean inherited) {
        this.used = descr.selectLong("used", 0);
        this.allocation = descr.selectLong("allocation", 0);
        this.count = descr.selectLong("count", 0);
        // count/@complete defaults to true, so incomplete is set only when the attribute is
        // present and false.
        this.incomplete = !descr.selectBoolean("count/@complete",true);
        this.description = descr.selectText("description");

        String overpolicy = descr.selectText("on-overflow");
        // Only the exact value "fail" selects FAIL_ON_OVER_QUOTA; a missing value or any other
        // value allows overflow.
        if (overpolicy != null && overpolicy.equals("fail"))
            this.overflowPolicy = Quota.OverflowPolicy.FAIL_ON_OVER_QUOTA;
        else
            this.overflowPolicy = Quota.OverflowPolicy.ALLOW_ON_OVER_QUOTA;

        this.inherited = inherited;
        XmlElement owenref = descr.findElement("owner");
        if (owenref != null) {
            this.owner = new UserReference(owenref);
        }
    }

    public long getUsed() {
        return used;
    }

    /**
     * A missing allocation reads as 0, which counts as a zero quota, not as unlimited.
     */
    public boolean isUnlimited() {
        return allocation == Long.MAX_VALUE;
    }

    public long getAllocation() {
        return allocation;
    }

    public String getDescription() {
        return description;
    }

    public boolean isInherited() {
        return inherited;
    }

    public UserReference getOwner() {
        return owner;
    }

    /**
     * For example, allocation 100 and used 30 give 70; usage above the allocation gives a negative
     * result.
     */
    public long getRemaining() {
        if (isUnlimited())
            return Long.MAX_VALUE;
        else
            return this.allocation - this.used;
    }

	public enum OverflowPolicy {
	    FAIL_ON_OVER_QUOTA, ALLOW_ON_OVER_QUOTA
	}
}
