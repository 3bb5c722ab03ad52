/*
 * Holds a namespace's description, store, model, ACLs, visibility, quotas and per-application
 * settings, filled either from a path and name or from a describe XML element. The XML constructor
 * is the only one that builds the permission set, ACL lists, settings map and quotas; the
 * path/name constructor leaves them null. writeSpec and writeBasics put fields into request
 * arguments, while create, update, rename and onValue send the matching namespace commands with
 * this object. Permission checks go through forPermission to the parsed access element, and
 * getQuota picks one quota from those read.
 */
package app.asset;

import arc.mf.model.asset.access.InheritACLs;
import arc.mf.model.quota.Quota;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Describes an asset namespace.
 */
public class CollectionSpec implements Executable2, Check {
	
	/**
	 * Access levels by name; MODIFY below refers to the same object as modifyPermission.
	 */
	public final static AccessLevel renamePermission=new AccessLevel("RENAME");
	public final static AccessLevel modifyPermission=new AccessLevel("MODIFY");
	public final static AccessLevel createAssetsPermission=new AccessLevel("CREATE-ASSETS");
	public final static AccessLevel accessAssetsPermission=new AccessLevel("ACCESS-ASSETS");
	public final static AccessLevel modifyAssetsPermission=new AccessLevel("MODIFY-ASSETS");
	public final static AccessLevel destroyAssetsPermission=new AccessLevel("DESTROY-ASSETS");
	public final static AccessLevel accessAssetContentPermission=new AccessLevel("ACCESS-ASSET-CONTENT");
	public final static AccessLevel modifyAssetContentPermission=new AccessLevel("MODIFY-ASSET-CONTENT");

	/**
	 * The right to modify the namespace itself.
	 */
	public final static AccessLevel MODIFY=modifyPermission;
	
	private String path;
	private String name;
	private String description;

	private Date creationTime;
	private Date modificationTime;
	
	private UserReference creator;
	private UserReference modifier;
	
	private AttributeFilter store;
	private NamedToken storePolicy;
	
	private AssetModelRef model;
	private Collection quotas;
	
	/**
	 * Set only by the XML constructor, so forPermission and hasPermission need an instance read
	 * from XML.
	 */
	private NamespacePermissions access;
	private boolean visible=true;
	private List visibleTo; // of ActorDescribeCall
	
	private MetadataAcls metaAcl;
	private List acl;
	
	private NamespaceTemplateSet permissionsCache;
	/**
	 * Settings elements keyed by their app attribute; a repeated app keeps the last element.
	 */
	private Map settings;
	private XmlElement assetMeta;
	private InheritACLs aclInheritance=InheritACLs.DEFAULT;

	private static String defaultNamespace=null;

	private long id;

	/**
	 * Cached by getListQuery on first use.
	 */
	private NamespaceListQuery listQuery;
	
	/**
	 * Constructs a new <code>CollectionSpec</code> with the given
	 * path and name.
	 */
	public CollectionSpec(String path,String name) {
		this.path=path;
		this.name=name;
		
		description=null;
		creationTime=null;
		modificationTime=null;
		
		creator=null;
		modifier=null;
		store=null;
		storePolicy=null;
		access=null;
		
		metaAcl=null;
		acl=null;
		permissionsCache=null;
		settings=null;
		assetMeta=null;
	}
	
	/**
	 * Constructs a new <code>CollectionSpec</code> instance from
	 * the supplied <code>xml</code>.
	 *
	 * @param xe
	 *          <code>XmlElement</code> describing the namespace.
	 */
	public CollectionSpec(XmlElement xe) {
		id=xe.selectLong("@id");
		path=xe.selectText("path");
		name=xe.selectText("name");
		description=xe.selectText("description");
		
		creationTime=xe.selectDate("ctime");
		modificationTime=xe.selectDate("mtime");
		
		creator=parseUser(xe.findElement("creator"));
		modifier=parseUser(xe.findElement("modifier"));
		assetMeta=xe.findElement("asset-meta");

		// A missing store element gives a null store; otherwise the store filter is built from its
		// name.
		String storeName=xe.selectText("store");
		
		if (storeName==null) {
			store=null;
		} else {
			store=new AttributeFilter(storeName);
		}
		
		String nt=xe.selectText("store-policy");
		
		if (nt!=null) {
			storePolicy=new NamedToken(nt);
		}
		
		// Applied after the name element is read: the root path / gets a null name whatever the
		// XML says.
		if (path.equals("/")) {
			// Force name to be null for root namespace.
			name=null;
		}
		
		// Permissions are evaluated against this path and the access element.
		access=new NamespacePermissions(path,xe.findElement("access"));
		visible=xe.selectBoolean("@visible",true);
		// Each visible-to actor becomes an ActorDescribeCall through ActorParser.
		visibleTo=xe.selectList("visible-to/actor",new ActorParser(this));

		permissionsCache=new NamespaceTemplateSet(new Namespace(this));
		acl=AccessEntry.parseAcls(xe.selectList("acl"),true);
		
		List ml=xe.selectList("meta-acl");
		
		// When selectList yields null, metaAcl stays null rather than an empty set.
		if (ml==null) {
			metaAcl=null;
		} else {
			metaAcl=new MetadataAcls(ml);
		}
		
		String ns=xe.selectText("model");
		model=(ns==null)?null:new AssetModelRef(ns);
		List sl=xe.selectList("settings");
		
		if (sl!=null) {
			settings=new HashMap();
			
			for (Iterator i=sl.iterator();i.hasNext();) {
				XmlElement s=(XmlElement)i.next();
				// Example: two settings elements with app x keep only the second, since put
				// replaces by key.
				String app=s.selectText("@app");
				settings.put(app,s);
			}
		}

		quotas=NamespaceQuota.readQuotas(this, xe.findElement("quota"));
	}
	
	public static String getDefaultNamespace() {
		return defaultNamespace;
	}
	
	/**
	 * Absent creator or modifier elements give null references.
	 */
	private static UserReference parseUser(XmlElement xe) {
		return (xe==null) ? null : new UserReference(xe);
	}
	
	public boolean isRoot() {
		return isRootPath(getPath());
	}
	
	/**
	 * Root gives null; otherwise a Namespace is built from the parent path string.
	 */
	public Namespace getParent() {
		if (isRoot()) {
			return null;
		}
		
		return new Namespace(getParentPath());
	}
	
	/**
	 * Returns the path of the parent namespace.
	 */
	public String getParentPath() {
		return parentOf(path);
	}
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Returns the name of this namespace, or <code>null</code> for the
	 * root namespace when read from XML.
	 */
	public String getNamespaceName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String txt) {
		description=txt;
	}
	
	public Date getCreationTime() {
		return creationTime;
	}
	
	public Date getModificationTime() {
		return modificationTime;
	}
	
	public UserReference getCreator() {
		return creator;
	}
	
	public UserReference getModifier() {
		return modifier;
	}
	
	public AttributeFilter getStore() {
		return store;
	}
	
	public void setStore(AttributeFilter af) {
		store=af;
	}
	
	public NamedToken getStorePolicy() {
		return storePolicy;
	}
	
	public AssetModelRef getModel() {
		return model;
	}
	
	public void setModel(AssetModelRef ref) {
		model=ref;
	}

	/**
	 * Only null counts as having no ACL; an empty parsed list still returns true.
	 */
	public boolean hasAcl() {
		if (acl==null) {
			return false;
		}
		
		return true;
	}
	
	public List getAcl() {
		return acl;
	}
	
	/**
	 * Unlike hasAcl, an empty list also returns false.
	 */
	public boolean hasVisibleTo() {
		if (CollectionUtils.isNullOrEmpty(visibleTo)) {
			return false;
		}
		
		return true;
	}
	
	public List getVisibleTo() {
		return visibleTo;
	}
	
	public XmlElement getAssetMeta() {
		return assetMeta;
	}
	
	/**
	 * Trailing slashes are stripped first, then everything from the last slash on is dropped.
	 * Examples: /a/b/ gives /a, /a gives /, a gives /, and / becomes empty after stripping and
	 * gives /.
	 */
	public static String parentOf(String path) {
		for (;(path.endsWith("/"));path=path.substring(0,path.length()-1))
			;
		
		int last=path.lastIndexOf('/');
		
		if ((last==-1) || (last==0)) {
			return "/";
		}
		
		return path.substring(0,last);
	}
	
	public NamespaceListQuery createListQuery() {
		return new NamespaceListQuery(new Namespace(this));
	}
	
	/**
	 * Built on the first call and reused afterwards.
	 */
	public NamespaceListQuery getListQuery(boolean create) {
		if (listQuery==null) {
			listQuery=createListQuery();
		}
		
		return listQuery;
	}
	
	/**
	 * A null path counts as root, so an unset path makes isRoot true.
	 */
	public static boolean isRootPath(String p) {
		if (p==null) {
			return true;
		}
		
		if (p.equals("/")) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public PermissionHandler forPermission(AccessLevel lev) {
		return access.getPermission(lev);
	}
	
	/**
	 * The assert only acts when assertions are enabled; otherwise a null handler throws
	 * NullPointerException at isGranted.
	 */
	public boolean hasPermission(AccessLevel lev) {
		PermissionHandler ph=forPermission(lev);
		assert (ph!=null) : "Permission not supported: "+lev;
		return ph.isGranted();
	}
	
	/**
	 * The settings elements, one per application, or null when the XML had no settings.
	 */
	public Collection getMembers() {
		return settings==null ? null : settings.values();
	}

	/**
	 * Returns a fresh list of the app keys, so changing it does not touch the settings map.
	 */
	public List getSettingApps() {
		if (settings==null) {
			return null;
		} else {
			return new ArrayList(settings.keySet());
		}
	}
	
	@Override
	public String getName() {
		return "Collection";
	}
	
	public void create(CompletionCallback cb) {
		NamespaceCreate c=new NamespaceCreate(this);
		c.send(cb);
	}
	
	/**
	 * Optional fields are written only when set; writeBasics, by contrast, always writes
	 * description, even when null.
	 */
	public void writeSpec(ArgWriter2 w) {
		w.add("namespace",path);
		
		if (description!=null) {
			w.add("description",description);
		}
		
		if (store!=null) {
			w.add("store",store.getName());
		}
		
		if (storePolicy!=null) {
			w.add("store-policy",storePolicy.getName());
		}
		
		if (model!=null) {
			w.add("model",model.getName());
		}
	}
	
	public void writeBasics(ArgWriter2 w) {
		w.add("namespace",path);
		w.add("description",description);
	}
	
	public void update(CompletionCallback cb) {
		NamespaceUpdate u=new NamespaceUpdate(this);
		u.send(cb);
	}
	
	public void rename(String newName,CompletionCallback cb) {
		NamespaceRename rename=new NamespaceRename(this,newName);
		rename.send(cb);
	}
	
	/**
	 * Running this executable destroys the namespace, with cb wrapped in CallbackWrapper2 to
	 * receive the result.
	 */
	@Override
	public void onValue(ResultCallback2 cb) {
		NamespaceDestroy d=new NamespaceDestroy(this);
		d.send(new CallbackWrapper2(cb));
	}
	
	public boolean hasQuota() {
		if ((quotas==null) || (quotas.size()==0)) {
			return false;
		}
		
		return true;
	}
	
	public Quota getQuota() {
		if (!hasQuota()) {
			return null;
		}
		
		// Example: own quota with 80 remaining, then inherited with 30: the own one is picked
		// first and kept while min falls to 30, so the own quota is returned. Inherited 100 then
		// own 50 also returns the own quota.
		Quota pick=null;
		long min=Long.MAX_VALUE;
		
		for (Iterator i=quotas.iterator();i.hasNext();) {
			Quota q=(Quota)i.next();
			long rem=q.getRemaining();
			
			// A quota at or below the lowest remaining seen updates the minimum; the own quota always
			// becomes the pick, an inherited one only when none is picked yet.
			if (rem<=min) {
				if (pick==null) {
					pick=q;
				}
				
				if (!q.isInherited()) {
					pick=q;
				}
				
				min=rem;
			}
		}
		
		return pick;
	}
	
	public long getId() {
		return id;
	}

	private NamespaceCollectionQuery collectionQuery;
	
	public NamespaceCollectionQuery createCollectionQuery() {
		return new NamespaceCollectionQuery(new Namespace(this));
	}
	
	/**
	 * Built on the first call and reused afterwards.
	 */
	public NamespaceCollectionQuery getCollectionQuery(boolean create) {
		if (collectionQuery==null) {
			collectionQuery=createCollectionQuery();
		}
		
		return collectionQuery;
	}
}
