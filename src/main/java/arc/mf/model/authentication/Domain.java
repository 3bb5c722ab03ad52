package arc.mf.model.authentication;

import app.asset.Identity;
import app.asset.Authority;
import app.asset.DomainReference;
import app.asset.DomainDescribeCall;
import app.asset.Executable2;
import app.asset.CompletionCallback;
import app.asset.ArgWriter2;
import app.asset.CallbackWrapper2;
import app.asset.Check;
import app.asset.PermissionHandler;
import app.asset.AccessLevel;
import app.asset.ResultCallback2;

/**
 * Abstract domain identity. Describing it sends a DomainDescribeCall, and it is written into
 * requests as a "domain" argument.
 */
public abstract class Domain extends Identity implements Executable2, Check {

	public static final DomainReference mediafluxDomain = new DomainReference("mediaflux", null);

	/**
	 * The server's own (local) authority.
	 */
	public static final Authority LOCAL_AUTHORITY = new Authority("local", null);

	private String domainName;

	protected Domain(String name, String type) {
		super(name, type);
		this.domainName = name;
	}
	private PermissionHandler authority;

	public String getDomainName() {
		return domainName;
	}

	/**
	 * The display name is the domain's name, so writeTo sends that value as the domain
	 * argument.
	 */
	public String getDisplayName() {
		return domainName;
	}

	public void describe(CompletionCallback hs) {
		new DomainDescribeCall(this).send(hs);
	}

	public void writeTo(ArgWriter2 zm) {
		zm.add("domain", getDisplayName());

	}

	@Override
	public String getName() {
		return "domain";
	}

	@Override
	public void onValue(ResultCallback2 f) {
		// Wraps the callback and hands it to describe, so the describe call does the work.
		describe(new CallbackWrapper2(f));
	}

	@Override
	public PermissionHandler forPermission(AccessLevel x) {
		if (x == null)
			return null;
		if (x.matches(AccessLevel.ADMINISTER))
			return authority;
		return null;
	}

	/**
	 * Kind of authentication domain. Each constant carries a label separate from its constant name.
	 */
	public enum Type {

	    LOCAL("Local"),
	    EXTERNAL("External"),
	    PLUGIN("Plugin");

	    // --------------------------------------------------------------------------------------------
	    // Fields
	    // --------------------------------------------------------------------------------------------

	    /** The label associated with this enum constant. */
	    private String label;
    
	    // --------------------------------------------------------------------------------------------
	    // Constructors
	    // --------------------------------------------------------------------------------------------

	    Type(String label) {
	        // The label is the form shown to users, while name() stays the upper-case constant. Use
	        // userValue() for display and name() for matching.
	        this.label = label;
	    }

	    // --------------------------------------------------------------------------------------------
	    // Methods
	    // --------------------------------------------------------------------------------------------

	    /**
	     * Returns the user-centric form of this enum value.
	     * 
	     * @return the user-centric value.
	     */
	    public String userValue() {
	        return this.label;
	    }
    
    
	}
}
