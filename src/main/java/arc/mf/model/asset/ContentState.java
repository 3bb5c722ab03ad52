package arc.mf.model.asset;

/**
 * The state of the content
 */

public enum ContentState {
    //
    // Enumerators
    //

    /** Asset has no content */
    NONE(
            "Asset has no content"),

    /** Content is available locally and is "fast" to retrieve */
    ONLINE(
            "The content is local to "
            + "the server and should be fast to retrieve"),

    /** Content is not local and may be "slow" to retrieve */
    OFFLINE(
            "The content is not "
            + "local to the server (remote or offline), and may take "
            + "a while to retrieve"),

    /** Content is available locally and has an offline copy */
    ONLINE_AND_OFFLINE(
            "The content is local to "
            + "the server as well as having a copy in offline storage and "
            + "should be fast to retrieve"),

    /** Content is to be made local to the server */
    SCHEDULED(
            "The content has been "
            + "scheduled for retrieval, but is not yet online"),

    /** Content is being copied into online storage */
    COPYING_ONLINE(
            "Content is currently being migrated to online storage"),

    /** Content is being copied into offline storage */
    COPYING_OFFLINE(
            "Content is online - copying to offline storage"),

    /** State is not in the context of the current system */
    UNKNOWN(
            "Out of the " + "control/visibility of the server"),

    /** There is an error accessing the content */
    INVALID(
            "The is an error " + "accessing the content"),

    /** Content is no longer available/visible */
    MISSING(
            "The content is no longer " + "available/visible"),

    /** Peer location is reachable */
    REACHABLE(
            "The external system " + "containig the content can be reached"),

    /** Peer location is not reachable */
    UNREACHABLE(
            "The external system " + "containing the content cannot be reached"),

    /** Content is stored in another server */
    REMOTE(
            "Content is stored in another server and may take some time to "
            + "retreive");

    //
    // Values
    //

    private String description;

    //
    // Construction
    //

    /**
     * Construction
     */
    private ContentState(String description) {
        this.description = description;
    }

    /**
     * Get the description
     */
    public String description() {
        return description;
    }

    /**
     * Given a server state string return a corresponding status value
     */
    public static ContentState status(String state, String target) {
        // A null state, or any string that is not recognised, maps to UNKNOWN; the matching
        // ignores case.
        if (state == null) {
            return UNKNOWN;
        }
        if (state.equalsIgnoreCase("no content")) {
            return NONE;
        }
        if (state.equalsIgnoreCase("remote")) {
            return REMOTE;
        }
        if (state.equalsIgnoreCase("online")) {
            return ONLINE;
        }
        if (state.equalsIgnoreCase("offline")) {
            return OFFLINE;
        }
        if (state.equalsIgnoreCase("online+offline")) {
            return ONLINE_AND_OFFLINE;
        }
        if (state.equalsIgnoreCase("scheduled")) {
            return SCHEDULED;
        }
        if (state.equalsIgnoreCase("migrating")) {
            // A migrating state needs a non-null target. Any target other than "online" is treated
            // as copying to offline storage.
            if (target.equalsIgnoreCase("online")) {
                return COPYING_ONLINE;
            } else {
                return COPYING_OFFLINE;
            }
        }
        if (state.equalsIgnoreCase("unknown")) {
            return UNKNOWN;
        }
        if (state.equalsIgnoreCase("missing")) {
            return MISSING;
        }
        if (state.equalsIgnoreCase("reachable")) {
            return REACHABLE;
        }
        if (state.equalsIgnoreCase("unreachable")) {
            return UNREACHABLE;
        }
        if (state.equalsIgnoreCase("invalid")) {
            return INVALID;
        }
        // Unknown state
        return UNKNOWN;
    }

    /**
     * Is the content immediately downloadable?
     */
    public boolean immediatelyDownloadable() {
        // Every state not listed here counts as downloadable now, including REMOTE, REACHABLE and
        // COPYING_OFFLINE. A newly added state becomes downloadable unless it is added to this
        // list.
        boolean result;

        switch (this) {
            case NONE:
            case OFFLINE:
            case SCHEDULED:
            case COPYING_ONLINE:
            case UNKNOWN:
            case MISSING:
            case UNREACHABLE:
            case INVALID:
                result = false;
                break;
            default:
                result = true;
        }
        return result;
    }
}
