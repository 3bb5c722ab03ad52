/*
 * Parses one asset description element into fields in a single constructor pass, then serves them
 * through getters and a few derived checks. Helper parsers (AlternateIdParser, ServiceParser2,
 * LicenceParser) and AssetFlags turn nested elements into objects, and PermissionMap turns the
 * access element into one rule per access level, which hasPermission consults. Boolean attributes
 * are packed into a flags byte, and the collection bit decides whether member queries and the
 * member policy are read at all. As an Executable2 it destroys the asset through
 * AssetDestroyCommand, and it builds at most one cached CollectionListRequest for browsing
 * members.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;
import arc.mf.model.asset.AssetContent;
import arc.mf.model.asset.access.InheritACLs;
import arc.mf.model.geo.GeoShape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AssetData implements Executable2, Check {
	/**
	 * Content of this mime type marks an asset as a symlink in isSymlink, as does having a link
	 * element.
	 */
	public static final MimeType SYMLINK_TYPE    = new MimeType("posix/symlink");
	public static final AccessLevel ADMINISTER   = AccessLevel.ADMINISTER;
	public static final AccessLevel ACCESS       = AccessLevel.ACCESS;
	public static final AccessLevel MODIFY       = AccessLevel.MODIFY;
	public static final AccessLevel DESTROY      = AccessLevel.DESTROY;
	/**
	 * The levels from here on are created by name, while the four above reuse AccessLevel
	 * constants; PermissionMap stores a rule for each of them except LICENCE.
	 */
	public static final AccessLevel ACCESS_CONTENT          = new AccessLevel("ACCESS-CONTENT");
	public static final AccessLevel MODIFY_CONTENT          = new AccessLevel("MODIFY-CONTENT");

	/**
	 * LICENCE gets no rule in PermissionMap, so asking forPermission about it throws;
	 * parsePermission maps its name back to this constant.
	 */
	public static final AccessLevel LICENCE                 = new AccessLevel("LICENCE");

	public static final AccessLevel CREATE_COLLECTIONS      = new AccessLevel("CREATE-COLLECTIONS");
	public static final AccessLevel MODIFY_COLLECTIONS      = new AccessLevel("MODIFY-COLLECTIONS");
	public static final AccessLevel DESTROY_COLLECTIONS     = new AccessLevel("DESTROY-COLLECTIONS");

	public static final AccessLevel CREATE_ASSETS           = new AccessLevel("CREATE-ASSETS");
	public static final AccessLevel ACCESS_ASSETS           = new AccessLevel("ACCESS-ASSETS");
	public static final AccessLevel MODIFY_ASSETS           = new AccessLevel("MODIFY-ASSETS");
	public static final AccessLevel DESTROY_ASSETS          = new AccessLevel("DESTROY-ASSETS");
	public static final AccessLevel ACCESS_ASSET_CONTENT    = new AccessLevel("ACCESS-ASSET-CONTENT");
	public static final AccessLevel MODIFY_ASSET_CONTENT    = new AccessLevel("MODIFY-ASSET-CONTENT");

	/**
	 * Bit masks for the flags byte: collection 1, licence 2, anonymous 4, so a licensed collection
	 * holds 3.
	 */
	private static final byte FLAG_COLLECTION = 1;
	private static final byte FLAG_LICENCE    = 1 << 1;
	private static final byte FLAG_ANONYMOUS  = 1 << 2;

	/*
	 * The route of the asset.
	 */
	private Metadata route;

	private AssetVersion assetId;

	/*
	 * The specific version of the asset.
	 */
	private int version;

	/**
	 * Starts at 0 and is only set in the constructor; the anonymous bit is considered only for
	 * collections.
	 */
	private byte flags;

	private Namespace namespace;
	private String name;
	private String description;
	private MimeType type;
	private ModelEntityRef model;
	private CiteableId citeableId;
	private HierarchicalId hierarchicalId;
	private Collection alternateIds;
	private long storeTime;
	private Date createTime;
	private Date modifyTime;
	private UserReference creator;
	private UserReference modifier;
	private XmlElement meta;
	private GeoShape geoShape;
	private PermissionMap access;
	private AssetContent content;
	private AssetLink link;

	/**
	 * related holds NamespaceReference, tags AssetInfo, parents Asset, memberQueries MemberQuery,
	 * services Service and licences LicenceAssetItem entries; related, tags and parents are null
	 * rather than empty when selectList returns null.
	 */
	private List related;
	private List tags;
	private List parents;
	private List memberQueries;
	private List services;
	private List licences;

	private Collection settings;
	private String path;

	/**
	 * Set only for collections, so it stays null for plain assets and hasUniqueName then returns
	 * false.
	 */
	private AssetFlags memberPolicy;
	private InheritACLs inheritAcls;

	/**
	 * Null until getListRequest first runs.
	 */
	private CollectionListRequest listRequest;

	/**
	 * The collection bit is set first because the member query and member policy steps further
	 * down test it; invalid cid or rid text makes the constructor throw the declared exceptions.
	 */
	public AssetData(XmlElement se)
			throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId {
		route = new Metadata(se.selectText("@proute"));
		// An @id of "12.345" yields band 12 and index 345; a value without a dot gets band 0.
		assetId = AssetVersion.parse(se.selectText("@id"));
		version = se.selectInt("@version");

		flags = BitUtils.orIf(flags, FLAG_COLLECTION, se.selectBoolean("@collection",	false));
		flags = BitUtils.orIf(flags, FLAG_LICENCE, se.selectBoolean("@licence", false));

		// Defaults to 0 when there is no stime element.
		storeTime = se.selectLong("stime", 0);

		// cid and rid are optional: they stay null when absent and are parsed, possibly throwing,
		// when present.
		String s = se.selectText("cid");
		if (s != null)
			citeableId = CiteableId.parseCiteableId(s);

		s = se.selectText("rid");
		if (s != null)
			hierarchicalId = HierarchicalId.parse(s);

		alternateIds = se.selectList("alternate-id", new AlternateIdParser(this));

		namespace = new Namespace(se.selectText("namespace"));
		name = se.selectText("name");
		description = se.selectText("description");

		s = se.selectText("type");
		// An absent type or model stays null instead of being wrapped.
		type = s==null ? null : new MimeType(s);

		s = se.selectText("model");
		model = s==null ? null : new ModelEntityRef(s);

		createTime = se.selectDate("ctime");
		modifyTime = se.selectDate("mtime");

		creator = UserReference.fromXml(se.findElement("creator"));
		modifier = UserReference.fromXml(se.findElement("modifier"));

		// The rule key joins id and version, so asset 12.345 at version 3 gets the key "12.345:3".
		access = new PermissionMap(assetId+":"+version, se.findElement("access"));

		inheritAcls = InheritACLs.inheritACL(se.selectText("inherit-acls"));

		meta = se.findElement("meta");

		// The shape class is chosen by the geoshape element's type attribute; without the element
		// the shape is null.
		XmlElement geoelement = se.findElement("geoshape");
		if (geoelement == null) {
			geoShape = null;
		} else {
			String geoname = geoelement.selectText("@type");
			geoShape = GeoShapeFactory.readShape(geoname, geoelement);
		}


		// Content is null both when the element is absent and when its @empty is true, so
		// hasContent is false in either case.
		XmlElement ce = se.findElement("content");
		if (ce == null || ce.selectBoolean("@empty", false))
			content = null;
		else
			content = ce.selectBoolean("@empty", false) ? null : new AssetContent(ce);

		// Flattens each related element into one NamespaceReference per to child, pairing that
		// element's type with the target asset; two to ids under one type give two entries, and a
		// related element with no to children adds nothing.
		List rl = se.selectList("related");
		if (rl == null) {
			related = null;
		} else {
			related = new ArrayList();
			for (Iterator each = rl.iterator(); each.hasNext();) {
				XmlElement re = (XmlElement) each.next();
				NamedValue relationship = new NamedValue(re.selectText("@type"));
				List rll = re.selectList("to");
				if (rll != null)
					for (Iterator itr = rll.iterator(); itr.hasNext();) {
						XmlElement rle = (XmlElement) itr.next();
						Asset asset = new Asset(rle.asLong());
						NamespaceReference ref = new NamespaceReference(
								relationship, asset);
						related.add(ref);
					}
			}
		}

		// Tags and parents get lists sized to the elements found; each parent's text is read as an
		// asset number.
		List tl = se.selectList("tag");
		if (tl == null) {
			tags = null;
		} else {
			tags = new ArrayList(tl.size());
			for (Iterator each = tl.iterator(); each.hasNext();) {
				XmlElement te = (XmlElement) each.next();
				tags.add(new AssetInfo(te));
			}
		}

		List pl = se.selectList("parent");
		if (pl == null) {
			parents = null;
		} else {
			parents = new ArrayList(pl.size());
			for (Iterator each = pl.iterator(); each.hasNext();) {
				XmlElement pe = (XmlElement) each.next();
				parents.add(new Asset(pe.asLong()));
			}
		}

		// Member queries are read only for collections, and an absent @name becomes an empty
		// string.
		if (isCollection()) {
			List ql = se.selectList("members/query");
			if (ql != null) {
				memberQueries = new ArrayList();
				for (Iterator itr = ql.iterator(); itr.hasNext();) {
					XmlElement qe = (XmlElement) itr.next();
					memberQueries.add(new MemberQuery(qe.selectInt("@id"), qe
							.getText(), qe.selectTextOrDefault("@name", "")));
				}
			}
		}

		services = se.selectList("services/service", new ServiceParser2(this));
		licences = se.selectList("licences/licence", new LicenceParser(this));

		// As with content, a link that is missing or marked @empty leaves link null, which makes
		// hasLink and the link half of isSymlink false.
		ce = se.findElement("link");
		if (ce == null || ce.selectBoolean("@empty", false))
			link = null;
		else
			link = new AssetLink(ce);

		settings = se.selectCollection("settings");

		path = se.selectText("path");

		// AssetFlags receives both the collection and members elements, either of which may be
		// null.
		if (BitUtils.hasFlags(flags, FLAG_COLLECTION)) {
			flags = BitUtils.orIf(flags, FLAG_ANONYMOUS, se.selectBoolean("@anonymous", false));

			ce = se.findElement("collection");
			XmlElement mme = se.findElement("members");
			memberPolicy = new AssetFlags(this, ce, mme);
		}
	}

	/*
	 * Get the route of the asset.
	 *
	 * @return The route of the asset.
	 */
	public Metadata getRoute() {
		return route;
	}

	/*
	 * Get the id of the asset.
	 */
	public AssetVersion getAssetId() {
		return assetId;
	}

	/**
	 * Returns only the index part of the id and drops the band, so 12.345 gives 345.
	 */
	public long getAssetNumber() {
		return assetId.getIndex();
	}

	/**
	 * @return The version.
	 */
	public int getVersion() {
		return version;
	}

	public boolean isCollection() {
		return BitUtils.hasFlags(flags, FLAG_COLLECTION);
	}

	/**
	 * False whenever no member policy was parsed, which covers every non-collection.
	 */
	public boolean hasUniqueName() {
		if (memberPolicy == null)
			return false;
		return memberPolicy.isUniqueNameIndex();
	}

	/**
	 * The result chooses the destroy behaviour passed to AssetDestroyCommand in onValue.
	 */
	public boolean isUniqueCollection() {
		return isCollection() && hasUniqueName();
	}

	/**
	 * @return The CiteableId.
	 */
	public CiteableId getCiteableId() {
		return citeableId;
	}

	/**
	 * @return The HierarchicalId.
	 */
	public HierarchicalId getHierarchicalId() {
		return hierarchicalId;
	}

	/**
	 * @return The namespace.
	 */
	public Namespace getNamespace() {
		return namespace;
	}

	/**
	 * @return The storeTime.
	 */
	public long getStoreTime() {
		return storeTime;
	}

	/**
	 * @return The name within the namespace.
	 */

	public String getAssetName() {
		return name;
	}

	public boolean isSymlink() {
		return (type != null && type.equals(SYMLINK_TYPE)) || hasLink();
	}

	/**
	 * Without a name it builds asset_<id>_v_<version> and appends any content extension whatever
	 * withExtension says, so id 12.345, version 3 and extension pdf give asset_12.345_v_3.pdf;
	 * with a name, withExtension decides whether the content extension may be appended.
	 */
	public String getFilename(boolean withVersion, boolean withExtension) {
		if (name == null) {
			AssetContent c = getContent();
			String n = "asset_" + assetId + "_v_" + version;
			if (c != null && c.getExtension() != null) {
				n += "." + c.getExtension();
			}
			return n;
		} else {
			String n = name;
			if (withExtension) {
				AssetContent c = getContent();
				if (c != null) {
					String extension = c.getExtension();
					if (extension != null) {

						// For example, if FileUtils.extension returns PDF for the name report.PDF,
						// content extension pdf leaves the name as is, while content extension tif
						// gives report.PDF.tif.
						String nameExtension = FileUtils.extension(name);

						// Adds the extension only when it differs, ignoring case, from
						// FileUtils.extension(name).
						if (!Strings.equalsIgnoreCaseNullSafe(extension, nameExtension)) {
							n += "." + extension;
						}
					}
				}
			}
			return n;
		}
	}

	/**
	 * @return The description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return The mime-type of the binary content.
	 */
	public MimeType getType() {
		return type;
	}

	/**
	 * @return The entity type of the meta-data.
	 */
	public ModelEntityRef getModel() {
		return model;
	}

	/**
	 * @return The time of creation.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * @return The time of the last modification.
	 */
	public Date getModifyTime() {
		return modifyTime;
	}

	/**
	 * @return The creator.
	 */
	public UserReference getCreator() {
		return creator;
	}

	/**
	 * @return The modifier.
	 */
	public UserReference getModifier() {
		return modifier;
	}

	/**
	 * @return The meta-data of the asset.
	 */
	public XmlElement getMeta() {
		return meta;
	}

	public GeoShape getGeoShape() {
		return geoShape;
	}

	/**
	 * Answers from the MODIFY rule that PermissionMap built from the access element.
	 */
	public boolean canModify() {
		return hasPermission(AssetData.MODIFY);
	}

	/**
	 * Removed content counts as no content even though the content object is kept.
	 */
	public boolean hasContent() {
		return content == null ? false : !content.isRemoved();
	}

	/**
	 * Downloadable only when there is live content and its state reports immediate download.
	 */
	public boolean isContentDownloadable() {
		if (hasContent()) {
			return content.getAttributes().getState().immediatelyDownloadable();
		}
		return false;
	}

	/**
	 * @return The can access content.
	 */

	public boolean canAccessContent() {
		return hasPermission(ACCESS_CONTENT);
	}

	/**
	 * @return The content.
	 */
	public AssetContent getContent() {
		return content;
	}

	/**
	 * @return The alternate ids (name and value pairs).
	 */
	public Collection getAlternateIds() {
		return alternateIds;
	}

	public List getParents() {
		return parents;
	}

	public List getTags() {
		return tags;
	}

	public List getLicences() {
		return licences;
	}

	public boolean hasLink() {
		return link != null;
	}

	public AssetLink getLink() {
		return link;
	}

	public Collection getSettings() {
		return settings;
	}

	public String getPath() {
		return path;
	}

	public AssetFlags getMemberPolicy() {
		return memberPolicy;
	}

	public boolean hasPath() {
		return path != null;
	}

	/**
	 * A reference to this asset, already resolved to this data.
	 */
	public Asset getAsset() {
		// Creates a new Asset around this data on every call.
		return new Asset(this);
	}

	/**
	 * Delegates to PermissionMap, which returns null for a null level and throws AssertionError
	 * for a level it holds no rule for, such as LICENCE.
	 */
	@Override
	public PermissionHandler forPermission(AccessLevel p) {
		return access.getPermission(p);
	}

	public boolean hasPermission(AccessLevel p) {
		PermissionHandler ph = forPermission(p);
		// The assert runs only with assertions enabled; for levels without a rule, PermissionMap
		// has already thrown before this point.
		assert ph != null : "Permission not supported: " + p;
		return ph.isGranted();
	}

	/*
	 * Implement Executable2 (destroy)
	 */

	@Override
	public String getName() {
		return "Asset";
	}

	/**
	 * Destroys the asset by sending AssetDestroyCommand with whether it is a collection with a
	 * unique name index, and reports back to cb through CallbackWrapper2.
	 */
	@Override
	public void onValue(ResultCallback2 cb) {
		new AssetDestroyCommand(this, isUniqueCollection()).send(new CallbackWrapper2(cb));

	}

	/**
	 * Each call wraps this data in a new CollectionAsset and request; getListRequest keeps one of
	 * them.
	 */
	public CollectionListRequest createListRequest() {
		return new CollectionListRequest(new CollectionAsset(this));
	}

	/**
	 * Builds the member list request on the first call and returns that same instance on every later call.
	 */
	public CollectionListRequest getListRequest(boolean create) {
		if (listRequest == null)
			listRequest = createListRequest();
		return listRequest;
	}

	/**
	 * Converts the permission string to an enumerated constant.
	 *
	 * @param name
	 * @return The access level.
	 */
	public static AccessLevel parsePermission(String name) {
		if (name == null)
			return null;
		// Matching on the value ignoring case means "licence" also yields the LICENCE constant;
		// any other name goes to AccessLevel.fromString.
		if (name.equalsIgnoreCase(LICENCE.getValue()))
			return LICENCE;
		return AccessLevel.fromString(name);

	}

}
