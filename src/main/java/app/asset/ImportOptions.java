package app.asset;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings for one import. Several accessors read fields under other names, so check the field
 * before changing one.
 */
public class ImportOptions {

    private String label;

    private boolean dryRun;

    private String id;

    private String name;

    private String comment;

    private long length;

    private long maxBytes;

    private String root;

    private Collection items;

    private String target;

    private boolean recursive;

    private boolean deleteSource;

    private boolean autoCreate;

    private boolean overwrite;

    private boolean ignoreErrors;

    // True to require CSUM verification
    private boolean checkSum;

    private String namespace = "import";

    private String namespaceName;

    private boolean verify;

    // default is true
    private boolean useDefaults = true;

    private boolean tasked;

    private boolean reportProgress;

    private String collection;

    private String destination;

    private String typeName;

    private Boolean trackingFlag;

    private boolean skipExisting;

    private boolean linkFollowing;

    private boolean preserveTimes;

    private boolean preserveAcl;

    private int batchSize = 100;

    private long removeAfter;

    /**
     * Sets the defaults: -1 for "unset" numbers, create and overwrite on, skip-existing and
     * preserve flags on, and tasking and progress off.
     */
    public ImportOptions() {
        maxBytes = -1;
        recursive = false;
        root = null;
        target = null;
        deleteSource = false;
        autoCreate = true;
        overwrite = true;
        ignoreErrors = false;
        namespace = "import";
        destination = null;
        id = null;
        typeName = null;
        length = -1;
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
     * The max byte limit lives in the length field, and -1 means no limit.
     */
    public boolean hasMaxBytes() {
        if (length == -1) {
            return false;
        }
        return true;
    }

    public long getMaxBytes() {
        return length;
    }

    public void setMaxBytes(long length) {
        this.length = length;
    }

    /**
     * The id lives in the maxBytes field, and -1 means no id.
     */
    public long getId() {
        return maxBytes;
    }

    public void setId(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /**
     * The path lives in the id field.
     */
    public String getPath() {
        return id;
    }

    public void setPath(String id) {
        this.id = id;
    }

    /**
     * True if either a valid id or a valid path is specified.
     */
    public boolean hasIdOrPath() {
        // An id other than -1 or a non-empty path is enough.
        return maxBytes != -1 || Strings.isNotEmpty(id);
    }

    public void setRecursive(boolean yes) {
        this.recursive = yes;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public boolean hasName() {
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
        if (destination == null) {
            return false;
        }
        return true;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * Falls back to name when no destination is set, and may return null if both are null.
     */
    public String getDestinationOrName() {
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
     * Returns the namespace field, which defaults to "import". Unless it is changed,
     * ImportConsumer therefore starts a named task.
     */
    public String getTaskName() {
        return namespace;
    }

    public long getRemoveAfter() {
        return removeAfter;
    }

    public boolean isTasked() {
        return tasked;
    }

    /**
     * Fixed at 100. It is the item count that triggers a server progress flush.
     */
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
        return CollectionUtils.isNotEmpty(items);
    }

    public Collection getItems() {
        return items;
    }

    public void setItems(Collection items) {
        this.items = items;
    }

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
     * Reads namespaceName, which is separate from the task-name field.
     */
    public String getNamespace() {
        return namespaceName;
    }

    public void setNamespace(String namespace) {
        this.namespaceName = namespace;
    }

    private List filters;

    public void setFilters(List filters) {
        this.filters = filters;
    }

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

    /**
     * Gives null when no properties are set. Values must be Strings, or the cast throws.
     */
    public String getProperty(String name) {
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

    private boolean allowSymlinks = false;

    public boolean isAllowSymlinks() {
        return allowSymlinks;
    }

    public void setAllowSymlinks(boolean yes) {
        this.allowSymlinks = yes;
    }

    /**
     * headResult is copied via copy(), the properties map is copied shallowly, and startResult and
     * filters are shared. Fields with no set call here keep their constructor defaults in the
     * copy.
     */
    public ImportOptions copy() {

        ImportOptions options = new ImportOptions();
        options.setMaxBytes(this.length);
        options.setId(this.maxBytes);
        options.setPath(this.id);
        options.setLabel(this.label);
        options.setName(this.name);
        options.setComment(this.comment);
        options.setDryRun(dryRun);
        options.setCollection(this.collection);
        options.setRoot(this.root);
        options.setTarget(this.target);
        options.setStartResult(this.startResult);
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
        if (properties != null) {
            options.setProperties(new HashMap(properties));
        }
        options.setCheckSum(this.checkSum);
        options.setAllowSymlinks(this.allowSymlinks);
        return options;

    }

    public boolean isReportProgress() {
        return reportProgress;
    }

}
