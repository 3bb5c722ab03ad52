/*
 * Plain settings object in which each option is a field with accessors. The has-predicates treat
 * an id of -1, or a null value, as unset. ImportConsumer reads the task, batch, progress, checksum
 * and symlink settings directly, and passes the whole object to the request builders it calls.
 * copy() produces a new instance for another import: it shares most referenced objects but
 * duplicates the head result and the properties map.
 */
package app.asset;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings for one import.
 */
public class ImportOptions {

    private String label;

    private boolean dryRun;

    private String path;

    private String name;

    private String comment;

    /**
     * The constructor sets -1, meaning no limit; see hasMaxBytes.
     */
    private long maxBytes;

    /**
     * The constructor sets -1, meaning no asset id; hasId and hasIdOrPath both test for it.
     */
    private long id;

    private String root;

    /**
     * Never copied element by element; copy() hands the same collection to the new instance.
     */
    private Collection items;

    private String target;

    private boolean recursive;

    private boolean deleteSource;

    private boolean autoCreate;

    private boolean overwrite;

    private boolean ignoreErrors;

    // True to require CSUM verification
    private boolean checkSum;

    /**
     * Assigned here and again in the constructor. copy() does not carry it over, so a copy always
     * starts with "import".
     */
    private String taskName = "import";

    private String namespaceName;

    private boolean verify;

    // default is true
    private boolean useDefaults = true;

    /**
     * Read by ImportConsumer.onFileReceived to decide whether to count the file's bytes before the
     * task begins. Off by default and not carried over by copy().
     */
    private boolean tasked;

    /**
     * Adds a byte unit of work to the remote task and lets SizeCountingVisitor add up file
     * lengths. Off by default.
     */
    private boolean reportProgress;

    private String collection;

    private String destination;

    private String typeName;

    /**
     * Boxed so it can hold null; the constructor sets true.
     */
    private Boolean trackingFlag;

    private boolean skipExisting;

    private boolean linkFollowing;

    private boolean preserveTimes;

    private boolean preserveAcl;

    /**
     * ImportConsumer sends a "complete" report once at least this many items have accumulated.
     * copy() leaves the new instance at 100.
     */
    private int batchSize = 100;

    /**
     * Sent as "remove-after" when the named task begins; 0 by default and not copied.
     */
    private long removeAfter;

    public ImportOptions() {
        // Uses -1 as the sentinel for no id and no byte limit. Auto-create, overwrite,
        // skip-existing, tracking and time/ACL preservation default on; the other flags set here
        // default off, and the strings set here start null.
        id = -1;
        recursive = false;
        root = null;
        target = null;
        deleteSource = false;
        autoCreate = true;
        overwrite = true;
        ignoreErrors = false;
        taskName = "import";
        destination = null;
        path = null;
        typeName = null;
        maxBytes = -1;
        name = null;
        comment = null;
        dryRun = false;
        label = null;
        collection = null;
        trackingFlag = true;
        skipExisting = true;
        preserveTimes = true;
        preserveAcl = true;
        tasked = false;
        removeAfter = 0;
        reportProgress = false;
        checkSum = false;
    }

    /**
     * -1 means no max byte limit.
     */
    public boolean hasMaxBytes() {
        // Any value other than -1, including 0, counts as a limit.
        if (maxBytes == -1) {
            return false;
        }
        return true;
    }

    public long getMaxBytes() {
        return maxBytes;
    }

    public void setMaxBytes(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /**
     * The asset id, or -1 for no id.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * True if either a valid id or a valid path is specified.
     */
    public boolean hasIdOrPath() {
        // A null or empty path counts as absent, so id -1 with path "" gives false.
        return id != -1 || Strings.isNotEmpty(path);
    }

    public void setRecursive(boolean yes) {
        this.recursive = yes;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public boolean hasName() {
        // Only null counts as no name. An empty string still reports true, unlike hasComment,
        // which also rejects empty text.
        if (name == null) {
            return false;
        }
        return true;
    }

    public String getName() {
        return name;
    }

    public void setName(String pvalue) {
        this.name = pvalue;
    }

    public boolean hasComment() {
        return Strings.isNotEmpty(this.comment);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isDryRun() {
        return this.dryRun;
    }

    public void setDryRun(boolean yes) {
        this.dryRun = yes;
    }

    public boolean hasDestination() {
        // The field is set through setDestinationPath. When it is non-null, ImportConsumer.onMatch
        // keeps only the last segment of the base path as the asset name.
        if (destination == null) {
            return false;
        }
        return true;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationOrName() {
        // The destination wins over the name whenever it is non-null, even when it is empty.
        if (this.destination == null) {
            return this.name;
        }
        return this.destination;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isUseDefaults() {
        return useDefaults;
    }

    public void setUseDefaults(boolean useDefaults) {
        this.useDefaults = useDefaults;
    }

    /**
     * Defaults to "import". Unless it is changed, ImportConsumer therefore starts a named task.
     */
    public String getTaskName() {
        return taskName;
    }

    public long getRemoveAfter() {
        return removeAfter;
    }

    public boolean isTasked() {
        return tasked;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public String getCollection() {
        return this.collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isDeleteSource() {
        return deleteSource;
    }

    public void setDeleteSource(boolean deleteSource) {
        this.deleteSource = deleteSource;
    }

    public boolean isLinkFollowing() {
        return linkFollowing;
    }

    public void setLinkFollowing(boolean yes) {
        this.linkFollowing = yes;
    }

    public boolean hasItems() {
        // False for both a null and an empty collection.
        return CollectionUtils.isNotEmpty(items);
    }

    public Collection getItems() {
        return items;
    }

    public void setItems(Collection items) {
        this.items = items;
    }

    /**
     * Kept for a later step of the import. copy() shares the start and tail results but gives the
     * head result its own copy.
     */
    private XmlElement startResult;

    public XmlElement getStartResult() {
        return this.startResult;
    }

    public void setStartResult(XmlElement e) {
        this.startResult = e;
    }

    private XmlElement headResult;

    private boolean headPending;

    public XmlElement getHeadResult() {
        return this.headResult;
    }

    public boolean isHeadPending() {
        return this.headPending;
    }

    /**
     * The element and its pending flag are always set together through this one method.
     */
    public void setHeadResult(XmlElement e, boolean pending) {
        this.headResult = e;
        this.headPending = pending;
    }

    private XmlElement tailResult;

    public XmlElement getTailResult() {
        return this.tailResult;
    }

    public void setTailResult(XmlElement e) {
        this.tailResult = e;
    }


    public boolean isAutoCreate() {
        return this.autoCreate;
    }

    public void setAutoCreate(boolean autoCreate) {
        this.autoCreate = autoCreate;
    }

    public boolean isOverwrite() {
        return this.overwrite;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public boolean isIgnoreErrors() {
        return this.ignoreErrors;
    }

    public void setIgnoreErrors(boolean ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    public boolean isVerify() {
        return this.verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    /**
     * Reads namespaceName, which is separate from the task name.
     */
    public String getNamespace() {
        return namespaceName;
    }

    public void setNamespace(String namespace) {
        this.namespaceName = namespace;
    }

    /**
     * No getter in this class; copy() passes the same list reference on.
     */
    private List filters;

    public void setFilters(List filters) {
        this.filters = filters;
    }

    /**
     * Can return null if null was set, so unboxing the result without a check would throw.
     */
    public Boolean getTrackingFlag() {
        return this.trackingFlag;
    }

    public void setTrackingFlag(Boolean trackingFlag) {
        this.trackingFlag = trackingFlag;
    }


    public boolean isSkipExisting() {
        return this.skipExisting;
    }

    public void setSkipExisting(boolean yes) {
        this.skipExisting = yes;
    }

    public boolean isPreserveTimes() {
        return this.preserveTimes;
    }

    public void setPreserveTimes(boolean yes) {
        this.preserveTimes = yes;
    }

    public boolean isPreserveAcl() {
        return this.preserveAcl;
    }

    public void setPreserveAcl(boolean yes) {
        this.preserveAcl = yes;
    }

    private Map properties;

    public void setProperties(Map properties) {
        this.properties = properties;
    }

    public String getProperty(String name) {
        // Returns null when no map is set or the key is absent. Stored values must be Strings, or
        // the cast fails.
        if (properties == null) {
            return null;
        }
        return (String) properties.get(name);
    }

    public boolean isCheckSum() {
        return checkSum;
    }

    public void setCheckSum(boolean yes) {
        this.checkSum = yes;
    }

    /**
     * Off by default. ImportConsumer.isSymbolicLink then reports symlinked paths, and those paths
     * are not streamed.
     */
    private boolean allowSymlinks = false;

    public boolean isAllowSymlinks() {
        return allowSymlinks;
    }

    public void setAllowSymlinks(boolean yes) {
        this.allowSymlinks = yes;
    }

    public ImportOptions copy() {

        // The copy starts from constructor defaults, so taskName, tasked, batchSize, removeAfter
        // and useDefaults keep those defaults instead of this instance's values.
        ImportOptions options = new ImportOptions();
        options.setMaxBytes(this.maxBytes);
        options.setId(this.id);
        options.setPath(this.path);
        options.setLabel(this.label);
        options.setName(this.name);
        options.setComment(this.comment);
        options.setDryRun(dryRun);
        options.setCollection(this.collection);
        options.setRoot(this.root);
        options.setTarget(this.target);
        options.setRecursive(this.recursive);
        options.setDeleteSource(this.deleteSource);
        options.setLinkFollowing(this.linkFollowing);
        // Items, filters, meta, licences, metadata and most XML elements are shared references, so
        // changing their contents affects both instances.
        options.setItems(this.items);
        options.setTypeName(this.typeName);
        options.setTailResult(this.tailResult);
        options.setStartResult(this.startResult);
        // The head result is the only element deep-copied here, so either instance can change it
        // without touching the other.
        options.setHeadResult((this.headResult == null) ? null : this.headResult.copy(), this.headPending);
        options.setAutoCreate(this.autoCreate);
        options.setOverwrite(this.overwrite);
        options.setIgnoreErrors(this.ignoreErrors);
        options.setVerify(this.verify);
        options.setNamespace(this.namespaceName);
        options.setFilters(this.filters);
        options.setTrackingFlag(this.trackingFlag);
        options.setSkipExisting(this.skipExisting);
        options.setPreserveTimes(this.preserveTimes);
        options.setPreserveAcl(this.preserveAcl);
        // A null map stays null in the copy. Otherwise the copy gets its own HashMap, while its
        // entries are the same objects.
        if (properties != null) {
            options.setProperties(new HashMap(properties));
        }
        options.setCheckSum(this.checkSum);
        options.setAllowSymlinks(this.allowSymlinks);
        // Assigned directly to the fields, which copy() can do because it runs inside the class,
        // whether or not a setter exists.
        options.pid = this.pid;
        options.assetName = this.assetName;
        options.type = this.type;
        options.description = this.description;
        options.model = this.model;
        options.geoShape = this.geoShape;
        options.meta = this.meta;
        options.replaceAllMeta = this.replaceAllMeta;
        options.allowIncompleteMeta = this.allowIncompleteMeta;
        options.allowInvalidMeta = this.allowInvalidMeta;
        options.policy = this.policy;
        options.overrides = this.overrides;
        options.strictMatching = this.strictMatching;
        options.defaultNamespace = this.defaultNamespace;
        options.subPath = this.subPath;
        options.trailingSlash = this.trailingSlash;
        options.namespaceRelative = this.namespaceRelative;
        options.nameFromPath = this.nameFromPath;
        options.collectionAsset = this.collectionAsset;
        options.licence = this.licence;
        options.licences = this.licences;
        options.preGenerate = this.preGenerate;
        options.generateChecksum = this.generateChecksum;
        options.analyze = this.analyze;
        options.indexed = this.indexed;
        options.arguments = this.arguments;
        options.extraArguments = this.extraArguments;
        options.destination = this.destination;
        options.reportProgress = this.reportProgress;
        options.compression = this.compression;
        options.keepOriginals = this.keepOriginals;
        options.transformRule = this.transformRule;
        options.filter = this.filter;
        options.metadata = this.metadata;
        options.excludePattern = this.excludePattern;
        options.resumeOffset = this.resumeOffset;
        options.archiveName = this.archiveName;
        options.createContainer = this.createContainer;
        return options;

    }

    /*
     * The settings of an import task (AssetImportTask) and of the assets it writes (AssetWriter).
     */

    // Id of the collection asset the assets go into; -1 for none.
    private long pid = -1;
    private String assetName;
    private String type;
    private String description;
    private String model;
    private XmlElement geoShape;
    private XmlElement meta;
    private boolean replaceAllMeta;
    private boolean allowIncompleteMeta;
    private boolean allowInvalidMeta;
    private String policy;
    private XmlElement overrides;
    private boolean strictMatching;
    private String defaultNamespace;
    private String subPath;
    private boolean trailingSlash;
    private boolean namespaceRelative;
    /**
     * On by default, unlike most flags in this group.
     */
    private boolean nameFromPath = true;
    private boolean collectionAsset;
    private boolean licence;
    private Collection licences;
    /**
     * preGenerate, generateChecksum and indexed also default to true; the other flags here start
     * false.
     */
    private boolean preGenerate = true;
    private boolean generateChecksum = true;
    private String analyze;
    private boolean indexed = true;
    private String arguments;
    private String extraArguments;
    private String compression;
    private boolean keepOriginals;
    private XmlElement transformRule;
    private XmlElement filter;
    private Map metadata;
    private String excludePattern;
    private long resumeOffset;
    private String archiveName;
    private boolean createContainer;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    /**
     * True when the assets go into a collection asset, given by getPid().
     */
    public boolean hasParentId() {
        // -1, the initial value of pid, means no collection asset.
        return pid != -1;
    }

    /**
     * Whether the import creates a collection asset (named getAssetName()) to hold the assets
     * when no collection asset is given.
     */
    public boolean shouldCreate() {
        // Reads the createContainer flag, which is set through setCreateContainer.
        return createContainer;
    }

    public void setCreateContainer(boolean yes) {
        this.createContainer = yes;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public XmlElement getGeoShape() {
        return geoShape;
    }

    public void setGeoShape(XmlElement geoShape) {
        this.geoShape = geoShape;
    }

    /**
     * The metadata ("meta" element) given to every asset, or null.
     */
    public XmlElement getMeta() {
        return meta;
    }

    /**
     * Sets the metadata; replaceAll drops the metadata an existing asset has but meta does not.
     */
    public void attachMeta(XmlElement meta, boolean replaceAll) {
        // Both values are replaced together, so a later call with different arguments replaces the
        // earlier metadata and flag.
        this.meta = meta;
        this.replaceAllMeta = replaceAll;
    }

    public boolean isReplaceAllMeta() {
        return replaceAllMeta;
    }

    public boolean allowIncompleteMeta() {
        return allowIncompleteMeta;
    }

    public void setAllowIncompleteMeta(boolean yes) {
        this.allowIncompleteMeta = yes;
    }

    public boolean allowInvalidMeta() {
        return allowInvalidMeta;
    }

    public void setAllowInvalidMeta(boolean yes) {
        this.allowInvalidMeta = yes;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public XmlElement getOverrides() {
        return overrides;
    }

    public void setOverrides(XmlElement overrides) {
        this.overrides = overrides;
    }

    /**
     * Whether a failure on one file fails the import (see FileEntryWriter).
     */
    public boolean isStrictMatching() {
        return strictMatching;
    }

    public void setStrictMatching(boolean yes) {
        this.strictMatching = yes;
    }

    /**
     * The namespace used when no namespace is set.
     */
    public String getDefaultNamespace() {
        return defaultNamespace;
    }

    public void setDefaultNamespace(String namespace) {
        this.defaultNamespace = namespace;
    }

    /**
     * A name that replaces the last component of each asset path, or null.
     */
    public String getSubPath() {
        return subPath;
    }

    public void setSubPath(String subPath) {
        this.subPath = subPath;
    }

    public boolean isTrailingSlash() {
        return trailingSlash;
    }

    public void setTrailingSlash(boolean yes) {
        this.trailingSlash = yes;
    }

    public boolean isNamespaceRelative() {
        return namespaceRelative;
    }

    public void setNamespaceRelative(boolean yes) {
        this.namespaceRelative = yes;
    }

    /**
     * Whether a new asset is named after the last component of its path.
     */
    public boolean isNameFromPath() {
        return nameFromPath;
    }

    public void setNameFromPath(boolean yes) {
        this.nameFromPath = yes;
    }

    public boolean hasCollection() {
        // Only null counts as absent; an empty collection name still reports true.
        return collection != null;
    }

    public boolean hasRootNamespace() {
        // Only null counts as absent, as with hasCollection.
        return root != null;
    }

    /**
     * True when an asset id is set (getId() is not -1).
     */
    public boolean hasId() {
        return getId() != -1;
    }

    /**
     * Whether the new assets are collection assets.
     */
    public boolean isCollectionAsset() {
        return collectionAsset;
    }

    public void setCollectionAsset(boolean yes) {
        this.collectionAsset = yes;
    }

    public boolean isLicence() {
        return licence;
    }

    public void setLicence(boolean yes) {
        this.licence = yes;
    }

    public boolean hasLicences() {
        // False for both a null and an empty licence collection.
        return CollectionUtils.isNotEmpty(licences);
    }

    public Collection getLicences() {
        return licences;
    }

    public void setLicences(Collection licences) {
        this.licences = licences;
    }

    public boolean isPreGenerate() {
        return preGenerate;
    }

    public void setPreGenerate(boolean yes) {
        this.preGenerate = yes;
    }

    public boolean isGenerateChecksum() {
        return generateChecksum;
    }

    public void setGenerateChecksum(boolean yes) {
        this.generateChecksum = yes;
    }

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }

    public boolean isIndexed() {
        return indexed;
    }

    public void setIndexed(boolean yes) {
        this.indexed = yes;
    }

    /**
     * Argument text (XML elements) added to each asset.create or asset.set, or null.
     */
    public String getArguments() {
        return arguments;
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }

    /**
     * Argument text (XML elements) added to each asset.create after the metadata, or null.
     */
    public String getExtraArguments() {
        return extraArguments;
    }

    public void setExtraArguments(String arguments) {
        this.extraArguments = arguments;
    }

    public void setDestinationPath(String destination) {
        // Writes the same field that hasDestination, getDestination and getDestinationOrName read.
        this.destination = destination;
    }

    public void setReportProgress(boolean yes) {
        this.reportProgress = yes;
    }

    public void setCompression(String compression) {
        this.compression = compression;
    }

    public void setKeepOriginals(boolean yes) {
        this.keepOriginals = yes;
    }

    public void setTransformRule(XmlElement rule) {
        this.transformRule = rule;
    }

    public void setFilter(XmlElement filter) {
        this.filter = filter;
    }

    public void setMetadata(Map metadata) {
        this.metadata = metadata;
    }

    public void setExcludePattern(String pattern) {
        this.excludePattern = pattern;
    }

    public void setResumeOffset(long offset) {
        this.resumeOffset = offset;
    }

    public void setArchiveName(String name) {
        this.archiveName = name;
    }

    public boolean isReportProgress() {
        return reportProgress;
    }

}
