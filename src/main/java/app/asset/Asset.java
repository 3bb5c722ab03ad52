/*
 * Wraps one asset, identified by id and version, so that it can be fetched through the "asset.get"
 * service, parsed into AssetData, locked, renamed, filled with other assets and counted. Equality,
 * hashing, ordering and identity text all use only the id and version pair. The fuzzy collection
 * status starts as given (UNKNOWN in most constructors) and is replaced when parseAsset reads a
 * reply. getContext builds its record once and keeps it, so the fuzzy flag in that record is the
 * one current at the first call. summaryEnabled is one static flag shared by every instance; when
 * it is set, each request also asks for the summary format and the cached service-usage filters.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.mf.client.transferable.TransferableObjectRegistry;
import arc.mf.client.util.Fuzzy;
import arc.mf.dtype.CiteableId;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Provides convenient access to an existing Asset.
 */
public class Asset extends NamedObject implements ContextProvider, Comparable {
    /**
     * Returned as is by createRequest; it stays null for the constructors that take no route and
     * for the AssetData constructor.
     */
    private Metadata route;
    private long assetId;
    private int version;
    private String idString;
    /**
     * When true, buildLockedArgs requests the full geo shape even for an unlocked fetch.
     */
    private boolean fullGeoShape = false;
    private Fuzzy fuzzy; // Resolved fuzzy status

    /**
     * Built on the first getContext call and never rebuilt, so later changes to fuzzy do not reach
     * it.
     */
    private RecordValue cachedValue; // Context spec for efficiency

    private static boolean summaryEnabled = false;

	/**
	 * Version 0, no route and fuzzy status UNKNOWN.
	 */
	public Asset(long assetId) {
		this(assetId, 0);
	}

	public Asset(long assetId, int version) {
		this(null, assetId,version,Fuzzy.UNKNOWN);
	}

	public Asset(Metadata route, long assetId, int version) {
		this(route,assetId,version,Fuzzy.UNKNOWN);
	}

	public Asset(Metadata route, long assetId, int version,Fuzzy fuzzy) {
        this.route=route;
		this.assetId = assetId;
		this.version = version;
		this.fuzzy = fuzzy;
	}

	@Override
    public Metadata createRequest() {
		return route;
	}

	public long getAssetId() {
		return this.assetId;
	}

	/**
	 * The asset id; the same as getAssetId().
	 */
	public long getId() {
		return this.assetId;
	}

	/**
	 * The resolved asset data, or null while the asset is not resolved.
	 */
	public AssetData getData() {
		return (AssetData) getValue();
	}

	/**
	 * The path of the resolved asset, or null while it is not resolved.
	 */
	public String getPath() {
		AssetData data = getData();
		return data == null ? null : data.getPath();
	}

	/**
	 * The name of the resolved asset, or null while it is not resolved or has no name.
	 */
	public String getName() {
		AssetData data = getData();
		return data == null ? null : data.getAssetName();
	}

	/**
	 * Falls back to the decimal asset id while idString is null, e.g. 42 gives "42".
	 */
	public String getIdString() {
		return (this.idString != null ? this.idString
				: String.valueOf(this.assetId));
	}

	public int getVersion() {
		return this.version;
	}

	/**
	 * TODO: Do we need a IUnresolvedAsset for this case?
	 */
	public Asset(AssetData bg) {
		super(bg);

		this.assetId = bg.getAssetNumber();
		this.version = bg.getVersion();

	}

	@Override
    public boolean equals(Object comparator) {
		if (comparator instanceof Asset) {
			return this.isSameAs((Asset) comparator);
		} else {
			return false;
		}
	}

	/**
	 * Route and fuzzy status are ignored, so 42 v1 and 42 v2 differ but two 42 v1 objects with
	 * different routes are the same. A null argument throws NullPointerException.
	 */
	public boolean isSameAs(Asset asset) {
		if (this.getAssetId() != asset.getAssetId())
			return false;
		if (this.getVersion() != asset.getVersion())
			return false;
		return true;
	}

	@Override
    public int hashCode() {
		// Hashes the same two fields that isSameAs compares, so equal assets get equal hashes.
		return Objects.hash(assetId, version);
	}

	@Override
    public String identity()
    {
      // For example, id 42 with version 3 gives "42 [3]".
      return getAssetId()+" ["+getVersion()+"]";
    }

	/**
	 * Parses the asset element and records whether the asset is a collection.
	 */
	protected AssetData parseAsset(XmlElement element)
			throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId {
		
		// A missing collection attribute counts as false and gives NO. The status is set before
		// the asset element is wrapped, so it is updated even if building AssetData then throws.
		this.fuzzy = element.selectBoolean("asset/@collection",false)?Fuzzy.YES:Fuzzy.NO;
		 		
		return new AssetData(element.findElement("asset"));
	}

	@Override
    protected PageSource createLockToken(XmlElement element) {
		try {
			// The reply must contain an asset/lock element. The id may be dotted, so only the text
			// after the last '.' is parsed as the number, e.g. "1.2.57" gives 57; a non-numeric
			// remainder makes parseLong throw.
			Metadata route = new Metadata(element.selectText("asset/@proute"));
			String assetId = element.selectText("asset/@id");

			if (element.findElement("asset/lock") != null) {

				// Keep only the part of the ID after the last '.'
				int pos = assetId.lastIndexOf('.');
				if (pos != -1) {
					assetId = assetId.substring(pos + 1);
				}
				return new AssetSessionLock(route, Long.parseLong(assetId));

			} else {
				// A reply with no lock element fails the lock; the exception leaves through
				// rethrow unchanged.
				throw new Exception("Lock failed for asset " + assetId
						+ ": no lock token");
			}
		} catch (Throwable t) {
			// rethrow lets the checked exception escape a method that declares none.
			throw rethrow(t);
		}

	}

	@Override
	public String typeName() {
		return "Asset";
	}

	@Override
    protected void buildArgs(ArgWriter args) {
		// A plain fetch is the locked-args build with lock off, so both kinds of request share one
		// argument list.
		buildLockedArgs(args, false);
	}

	@Override
	protected void buildLockedArgs(ArgWriter args, boolean lock) {
		args.add("id", this.assetId);

		if (lock) {
			// Locking adds a transient lock with a timeout of 60 and, through the next check,
			// always asks for the full geo shape.
			args.add("lock", new String[] { "type", "transient", "timeout", "60" }, true);
		}

		if (lock || this.fullGeoShape) {
			args.addBoolean("get-full-geo-shape", true);
		}

		// Content status is requested every time. The summary format, plus one service-usage
		// argument per cached filter, is added only when summaryEnabled is set and the cache
		// exists.
		args.addBoolean("get-content-status", true);
		if (summaryEnabled) {
			args.add("service-format", "summary");		
			if(CollectionCache.getCache()!=null) {
				for(String filter:(Collection<String>) CollectionCache.getCache()) {
					args.add("service-usage", filter);
				}
			}
			
		}

	}

	@Override
    protected String describeService() {
		return "asset.get";
	}

	@Override
    public boolean supportsLocking() {
		return true;
	}

	public static AsyncTask checkExists(String name, CompletionCallback hsl) {
		return new AssetExistsCommand(name).send(hsl);
	}

	/**
	 * Renames the asset.
	 */
	public void rename(String name, ResultCallback2 asc) {
		new RenameAsset(route,assetId,name).send(new AssetSaveCallback(this, asc));
	}

	/**
	 * Loads, or reloads, this asset object.
	 */
	public void fetchSelf(CompletionCallback hsl) {
		new AssetMetadataRequest(this).send(hsl);
	}

    public Future createUpdater() {
        return new ListFetchTask(this);
    }

    /**
     * The move flag chooses between moving the listed assets and adding them to this collection;
     * either way the result goes through an AssetSaveCallback tied to this asset.
     */
    public void addAssets(List assetIds, boolean move, ResultCallback2 asc) {
        if (move) {
            new MoveAssets(this, assetIds).send(
                    new AssetSaveCallback(this, asc));
        }
        else {
            new AddAssetsToCollection(this, assetIds).send(
                    new AssetSaveCallback(this, asc));
        }
    }

	@Override
	protected Object parseResult(XmlElement xe)
			throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId {
		return parseAsset(xe);
	}

	/**
	 * Compares this asset with another - orders in assetID
	 */
	public int compareToAsset(Asset other) {

		// Orders by id first, then by version difference. For example, 5 v2 against 5 v7 gives -5,
		// and id 4 against id 9 gives -1.
		if (this.getAssetId() == other.getAssetId()) {

			return this.getVersion() - other.getVersion();

		} else if (this.getAssetId() < other.getAssetId()) {
			return -1;
		} else {
			return 1;
		}
	}

	@Override
	public String toString() {
		return "id=" + this.getAssetId() + " [v=" + this.getVersion() + "]";
	}

	public String getTypeKey() {
		return "arc:asset";
	}

	@Override
    public RecordValue getContext() {
		// Lazily built once and then reused.
		if (this.cachedValue == null) {
			this.cachedValue = new RecordValue(this.getTypeKey());
			// Slot 0 holds the id, slot 1 the version and slot 2 whether fuzzy is YES; UNKNOWN and
			// null both store false.
			this.cachedValue.setLong(0, this.assetId);
			this.cachedValue.setInt(1, this.version);
			this.cachedValue.setBoolean(2, this.fuzzy == Fuzzy.YES);
		}
		return this.cachedValue;
	}

	/**
	 * Registers the transferable type for assets.
	 */
	public static void registerTransferable() {
	    
	    // Uses the same type key that getTypeKey returns.
	    TransferableObjectRegistry.register("arc:asset", new EmptyListener());
	}

    public static void count(List assets, CompletionCallback hsl) {
        // An empty list sends no request, so the callback is not called from here.
        if (assets.size() >= 1) {
         
          new CollectionCountRequest(assets).send(hsl);
        }
    }

	@Override
    public int compareTo(Object other) {
		// A non-Asset argument throws ClassCastException.
		return this.compareToAsset((Asset) other);
	}

	// Rethrows any throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as it is. The
		// RuntimeException return type only lets callers write "throw rethrow(t)".
		throw (T) thrown;
	}
}
