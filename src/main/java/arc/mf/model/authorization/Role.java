package arc.mf.model.authorization;

import app.asset.Identity;
import app.asset.RoleRequest;
import app.asset.Executable2;
import app.asset.StatisticsCallback;
import app.asset.CallbackWrapper2;
import app.asset.Check;
import app.asset.PermissionHandler;
import app.asset.AccessLevel;
import app.asset.Callback2;

public class Role extends Identity implements Executable2, Check {

    private String displayName;
    private Role$Scope scope;
    
    private PermissionHandler delegate;

    public Role(String rolename, String displayName, Role$Scope scope) {
        super(rolename, "role");
        this.displayName = displayName;
        this.scope = scope;
        // The delegate is keyed by role name. getName8 returns its title, and permission checks
        // are forwarded to it unchanged.
        delegate = new PermissionHandler("role", rolename, null);
    }

    public String getName8() {
        return delegate.getTitle();
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Role$Scope getScope() {
        return this.scope;
    }

    @Override
    public PermissionHandler forPermission(AccessLevel x) {
        return delegate.forPermission(x);
    }

    @Override
    public String getName() {
        // Prefixes "role ", so a role named "admin" gives "role admin".
        return "role " + getName8();
    }

    @Override
    public void onValue(Callback2 f) {
        visit(new CallbackWrapper2(f));
    }

    public void visit(StatisticsCallback hs) {
        new RoleRequest(this).send(hs);
    }

    @Override
    public String toString() {
        // Returns getType() rather than the display name or role name.
        return getType();
    }
}
