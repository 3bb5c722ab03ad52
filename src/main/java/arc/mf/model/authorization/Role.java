/*
 * Models a role whose name and permission checks go through a PermissionHandler built from the
 * role name in the constructor. Running the role through onValue wraps the result callback and
 * sends a RoleRequest for this role via destroy. The nested Scope enum gives each scope an integer
 * code, a display label and a description, and converts labels back to constants.
 */
package arc.mf.model.authorization;

import app.asset.Identity;
import app.asset.RoleRequest;
import app.asset.Executable2;
import app.asset.CompletionCallback;
import app.asset.CallbackWrapper2;
import app.asset.Check;
import app.asset.PermissionHandler;
import app.asset.AccessLevel;
import app.asset.ResultCallback2;

public class Role extends Identity implements Executable2, Check {

    private String displayName;
    private Role.Scope scope;
    
    /**
     * Set once in the constructor and never reassigned, so getRoleName, getName and forPermission
     * all read the same handler for the object's lifetime.
     */
    private PermissionHandler delegate;

    public Role(String rolename, String displayName, Role.Scope scope) {
        super(rolename, "role");
        this.displayName = displayName;
        this.scope = scope;
        // The delegate is keyed by role name. getRoleName returns its title, and permission checks
        // are forwarded to it unchanged.
        delegate = new PermissionHandler("role", rolename, null);
    }

    public String getRoleName() {
        return delegate.getTitle();
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Role.Scope getScope() {
        return this.scope;
    }

    @Override
    public PermissionHandler forPermission(AccessLevel x) {
        return delegate.forPermission(x);
    }

    @Override
    public String getName() {
        // Prefixes "role " to the delegate's title, so a title of admin gives "role admin".
        return "role " + getRoleName();
    }

    @Override
    public void onValue(ResultCallback2 f) {
        // Executing the role goes through destroy; the wrapper lets the ResultCallback2 be passed
        // where destroy expects a CompletionCallback.
        destroy(new CallbackWrapper2(f));
    }

    public void destroy(CompletionCallback hs) {
        // The request is built around this role and sent at once; the outcome reaches the caller
        // only through hs.
        new RoleRequest(this).send(hs);
    }

    @Override
    public String toString() {
        return getType();
    }

	public enum Scope {

	    /**
	     * Codes follow declaration order starting at 1: REPOSITORY is 1 and FEDERATED is 2.
	     */
	    REPOSITORY(1, "repository", "The default 'repository' scope for the role"), FEDERATED(2, "federated",
	            "'Federated' role may be recognised by name in other repositories");

	    // --------------------------------------------------------------------------------------------
	    // Fields
	    // --------------------------------------------------------------------------------------------

	    /** Underlying integer value of the enumeration constant. */
	    private int code;

	    /** The display name associated with this enum value. */
	    private String label;

	    private String descriptionText;

	    // --------------------------------------------------------------------------------------------
	    // Constructors
	    // --------------------------------------------------------------------------------------------

	    Scope(int code, String label, String description) {
	        this.code = code;
	        this.label = label;
	        this.descriptionText = description;
	    }

	    // --------------------------------------------------------------------------------------------
	    // Methods
	    // --------------------------------------------------------------------------------------------

	    public int value() {
	        return this.code;
	    }

	    public String description() {
	        return this.descriptionText;
	    }

	    public String displayName() {
	        return this.label;
	    }

	    /**
	     * Labels come out in declaration order, giving {"repository", "federated"}, so index i
	     * matches Scope.values()[i].
	     */
	    public static String[] displayNames() {
	        Scope[] scopes = Scope.values();
	        String[] text = new String[scopes.length];
	        for(int i = 0 ; i < scopes.length ; i++)
	            text[i] = scopes[i].displayName();
	        return text;
	    }

	    /**
	     * Matching ignores case, so "Federated" returns FEDERATED; an unknown or null label
	     * matches nothing and yields null, which callers must check.
	     */
	    public static Scope scopeForDisplayName(String label) {
	        Scope[] scopes = Scope.values();
	        for(int i = 0 ; i < scopes.length ; i++) {
	            if(scopes[i].displayName().equalsIgnoreCase(label))
	                return scopes[i];
	        }

	        return null;
	    }
	}
}
