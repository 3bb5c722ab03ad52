/*
 * Client-side model of an asset namespace, identified only by its path. The main constructor
 * normalizes the path and derives the base name; the CollectionSpec constructor takes both from
 * the spec as they are. As a NamedObject it is described by asset.namespace.describe, using the
 * arguments from buildArgs and a reply that parseResult turns into a CollectionSpec, which
 * getCollectionSpec returns. It also builds query text for describe, starts exists, count and move
 * tasks, and lazily builds a RecordValue used for transfer under the name "arc:namespace".
 */
package app.asset;

import arc.mf.client.transferable.TransferableObjectRegistry;
import arc.mf.client.util.Fuzzy;

import java.util.List;
import java.util.Objects;

public class Namespace extends NamedObject implements Named, Describable, PolicyProvider, ContextProvider
{
    /**
     * normalizePath keeps "/" as it is, and baseName returns null for it because nothing follows
     * the last slash.
     */
    public static final Namespace ROOT = new Namespace("/");

    private Metadata connection;

    private String path;
    private String name;
    private AssetModelRef details;

    /**
     * Tri-state flags; the shorter constructors set them to Fuzzy.UNKNOWN when the caller does not
     * supply them.
     */
    private Fuzzy leafState;
    private Fuzzy aclState;

    private long id;
    private boolean restrictedVisibility;

    private boolean scheduledEvents;

    /**
     * Built on the first call to getContext and reused after that.
     */
    private RecordValue transferable;

    public Namespace(String path) 
    {
    	this(path, Fuzzy.UNKNOWN, Fuzzy.UNKNOWN);
    }

    public Namespace(String path, Fuzzy leafState, Fuzzy aclState) 
    {
    	this(path, leafState, aclState, null);
    }

    public Namespace(String path, Fuzzy leafState, Fuzzy aclState, AssetModelRef details)
    {
    	// Namespaces built this way have no connection, no restricted visibility or scheduled
    	// events, and have id -1.
    	this(null, path, leafState, aclState, details, false, false, -1L);
    }

    /**
     * The path must not be null, because normalizePath calls startsWith on it. The name is taken
     * from the path as passed, so "a/b" gives the path "/a/b" and the name "b".
     */
    public Namespace(Metadata connection, String path, Fuzzy leafState, Fuzzy aclState, AssetModelRef details, boolean restrictedVisibility, boolean scheduledEvents, long id)
    {
        this.id = id;
        this.connection = connection;
        this.path = normalizePath(path);
        this.name = baseName(path);
        this.leafState = leafState;
        this.aclState = aclState;
        this.details = details;
        this.restrictedVisibility = restrictedVisibility;
        this.scheduledEvents=scheduledEvents;
    }

    /**
     * The path is taken from the spec without normalization. The connection stays null and both
     * visibility flags stay false. The ACL state is definite (YES or NO) while the leaf state
     * stays unknown.
     */
    public Namespace(CollectionSpec spec)
    {
    	super(spec);

        this.id = spec.getId();
        this.path = spec.getPath();
        this.name = spec.getName();
        this.leafState = Fuzzy.UNKNOWN;
        this.aclState = spec.hasAcl() ? Fuzzy.YES : Fuzzy.NO;
        this.details = spec.getModel();
    }

    @Override
    public Metadata createRequest()
    {
    	// This is null for every namespace built by the shorter constructors or from a
    	// CollectionSpec.
    	return this.connection;
    }

    public boolean isRoot() {
        // Only the exact string "/" counts as root, so a scheme-prefixed root such as "x:/"
        // returns false.
        if (path.equals("/")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode()  {
        // Hashes only the path, which matches equals: two instances with different ids, states or
        // details are equal and hash the same.
        return Objects.hash(path);
    }

    @Override
    public boolean equals(Object o)
    {
    	if(this==o) { return true; }
    	if(!(o instanceof Namespace)) { return false; }
    	Namespace other = (Namespace)o;

    	return Objects.equals(path, other.path);
    }

    public String getPath()
    {
        return path;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    public Fuzzy getLeafState()
    {
    	return this.leafState;
    }

    public Fuzzy getAclState()
    {
    	return this.aclState;
    }

    public boolean hasDetails()
    {
    	return this.details!=null;
    }

    public boolean hasScheduledEvents() {
		return scheduledEvents;
	}

    /**
     * True unless the namespace is known to be a leaf.
     */
    public boolean hasChildren()
    {
    	return !this.leafState.yes();
    }

    /**
     * The namespace id.
     */
    public long getId()
    {
    	return this.id;
    }

    /**
     * The resolved description, or null while the namespace is not resolved.
     */
    public CollectionSpec getCollectionSpec()
    {
    	return (CollectionSpec) getValue();
    }

    /**
     * Examples: "a/b" becomes "/a/b", "x:y" becomes "x:/y", and "x:/y" and "/x:y" come back
     * unchanged. Only the first colon splits the scheme from the rest.
     */
    private static String normalizePath(String path) {
        if (path.startsWith("/")) {
            return path;
        } else {
            int cc = path.indexOf(':');
            if (cc == -1) {
                return "/" + path;
            } else {
                String scheme = path.substring(0, cc);
                String rest = path.substring(cc + 1);
                if (rest.startsWith("/")) {
                    return scheme + ":" + rest;
                } else {
                    return scheme + ":/" + rest;
                }
            }
        }
    }

    /**
     * Examples: "/a/b" gives "b", "a" gives "a", and "/" or "/a/" give null.
     */
    private static String baseName(String path) {
        int index = path.lastIndexOf("/");
        if (index == -1) {
            return path;
        }
        String name = path.substring(index + 1);
        if(name.length()==0){ return null; }

        return name;
    }

	protected CollectionSpec parseDetails(XmlElement element)
	{
		// The reply must contain a namespace element; its contents become the CollectionSpec that
		// getCollectionSpec later returns.
		return new CollectionSpec(element.findElement("namespace"));
	}

    @Override
    protected void buildArgs(ArgWriter args)
    {
    	// The normalizing constructors never leave the path null, so this check matters only for
    	// the CollectionSpec constructor.
    	if (this.path != null) {
        	args.put("namespace", this.path);
        }
        // app-prefix is added whenever a default namespace is set, whether or not the path was
        // written.
        String defaultNamespace = CollectionSpec.getDefaultNamespace();
        if (defaultNamespace != null) {
            args.put("app-prefix", defaultNamespace);
        }
	}

    @Override
    protected String describeService()
    {
    	return "asset.namespace.describe";
    }

	@Override
	public String identity()
	{
		return this.path;
	}

    @Override
    public String typeName()
    {
    	return "Collection";
    }

	public boolean isRestrictedVisibility()
	{
		return restrictedVisibility;
	}

    @Override
    public String describe(boolean recurse)
    {
    	// The path is escaped before it is placed between single quotes; recurse only switches the
    	// operator from = to >=.
    	String path = Strings.escapeChar(this.path, "\\", '\'');
        if (recurse) {
            return "namespace>='" + path + "'";
        } else {
            return "namespace='" + path + "'";
        }
    }

	public static AsyncTask checkExists(String path, CompletionCallback cb)
	{
		// Builds a temporary Namespace, so the path is normalized before it is sent.
		return new Namespace(path).checkExists(cb);
	}

	public AsyncTask checkExists(CompletionCallback cb)
	{
		return new NamespaceExists(this).send(cb);
	}

	public static void count(List namespaces, CompletionCallback cb)
	{
		// An empty list sends nothing, so the callback is never called; a null list throws
		// NullPointerException.
		if(namespaces.size()>=1) {
			new NamespaceCount(namespaces).send(cb);
		}
	}

    @Override
    public String toString()
    {
        return this.path;
    }

    public void moveTo(Namespace ns)
    {
    	// The null callback is still wrapped in a CallbackWrapper by the two-argument overload.
    	this.moveTo(ns, null);
    }

    public void moveTo(Namespace ns, CompletionCallback cb)
    {
    	new NamespaceMove(this, ns).send(new CallbackWrapper(cb));
    }

    public void moveAssets(List assets, boolean removeFromParent, CompletionCallback cb)
    {
    	new MoveAssetsToNamespace(this, assets, removeFromParent).send(new CallbackWrapper(cb));
    }

    public boolean isDescendantOf(Namespace parent)
    {
    	String ourPath = this.path;
    	String parentPath = parent.getPath();
        // The character right after the parent prefix must be '/', unless the prefix already ends
        // with '/'. For example, "/a/bc" is not a descendant of "/a/b".
        if (ourPath.length() <= parentPath.length()) {
        	// Equal or shorter paths are never descendants, and this check also keeps the charAt
        	// index below within range. Example: "/a/b" against "/a" has length 4 > 2, starts with
        	// "/a", and has '/' at index 2, so it is a descendant.
        	return false;
        }
        if (ourPath.startsWith(parentPath) && (parentPath.endsWith("/") || ourPath.charAt(parentPath.length()) == '/')) {
        	return true;
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // The following code is to register the namespace transferable
    ///////////////////////////////////////////////////////////////////////////

    public static void registerTransferable()
	{
		// The key matches getTransferName, which getContext uses as the record's name.
		TransferableObjectRegistry.register(
			"arc:namespace", new NamespaceTransferable());
	}

	public String getTransferName()
	{
		return "arc:namespace";
	}

	@Override
	public RecordValue getContext()
	{
		// No method in this class reassigns the path, so the cached record stays in step with it.
		if(transferable==null){
			transferable = new RecordValue(this.getTransferName());
			transferable.setString(0, this.path);
		}

		return transferable;
	}

	@Override
	protected Object parseResult(XmlElement element)
	{
		// Delegates to parseDetails, so a subclass that overrides parseDetails changes what
		// getCollectionSpec returns.
		return parseDetails(element);
	}
}
