package app.asset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static cache of permission handlers keyed by handler key, refreshed in one batched server query.
 */
public class PermissionRegistry {

    static Map registry = new HashMap();
    static RequestTask pendingCall = null;
    private static List callbacks = new ArrayList();

    public static void registerProviders(Check... providers) {

        int i = 0;
        while(i < providers.length) {
            Check p = providers[i];
            // A null level is passed, so a provider only contributes what it returns for null,
            // which may be nothing.
            registerPermissions(new PermissionHandler[]{p.forPermission(null)});
            i++;
        }
    }

    public static void registerPermissions(PermissionHandler... permissions) {

        int i = 0;
        while(i < permissions.length) {

            PermissionHandler h = permissions[i];
            // A later handler with the same key replaces the earlier one.
            registry.put(h.getDescriptor(), h);
            i++;
        }
    }

    /**
     * Makes every handler undecided, so that the next refresh asks the server about all of them.
     */
    public static void reset() {
        for (Object o : registry.values()) {
            ((PermissionHandler) o).reset();
        }
    }

    public static void refresh(Executable listener) {
        // Cancel any request still outstanding before issuing a new one.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        // Listeners are kept until the next run of the callbacks, after which they are dropped.
        if (listener != null) {
            callbacks.add(listener);

        }
        ArgWriter w = SessionManager.newRequest();
        boolean havePerm = false;

        for (Object o : registry.values()) {
            PermissionHandler h = (PermissionHandler) o;
            // Handlers that already know their answer are left out of the query.
            if (h.isDecided()) {
                continue;
            }
            havePerm = true;
            // If checking for a role the access level is ignored.
            if (h.getType().equals("role")) {
                w.add("role", new String[]{"type", "role"}, h.getTitle());
            } else {
                w.push("perm");
                if (h.getPermission() == null) {
                    w.add("access", "*");
                } else {
                    w.add("access", h.getPermission().toString());
                }
                w.add("resource", new String[]{"type", h.getType(), "ifexists", "true"}, h.getTitle());
                w.pop();
            }
        }

        // When nothing is unknown, no request is sent and the listeners run straight away.
        if (!havePerm) {

            runCallbacks();
            return;
        }
        pendingCall = new RequestTask("actor.self.have");
        pendingCall.setArgs(w.document());
        pendingCall.setResultHandler(new PermissionLoader());
        pendingCall.submit();

    }

    /**
     * Runs every listener registered since the last run, in the order they were added, and drops them.
     */
    static void runCallbacks() {

        List toRun = callbacks;
        callbacks = new ArrayList();
        Iterator i = toRun.iterator();
        while(i.hasNext()) {

            Executable l = (Executable)i.next();
            l.execute();
        }
    }
}
