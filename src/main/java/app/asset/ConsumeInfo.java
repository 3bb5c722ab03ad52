package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Mutable description of one matched asset, handed to ConstructConsumer.onMatch. The no-arg
 * constructor leaves every reference null, isFolder false and size -1.
 */
public class ConsumeInfo {

    /* The name of the file or directory */
    private String name;
    /* the path */
    private String path;
    /* The asset type */
    private String type;
    /* is the asset a folder */
    private boolean isFolder;
    /* The mimetype of the asset (optional) */
    private String mimeType;
    /* the checksum of the asset */
    private String checksum;
    /* the creation date */
    private Date createdDate = null;
    /* the modification date */
    private Date modifiedDate = null;
    /* the size of the asset */
    private long size;
    /* the format of the asset */
    private StreamCounter format;
    /* the parser */
    private ExpandArchive parser;
    /* the metadata parsed from the file */
    private XmlElement metadataRoot = null;
    /* the children */
    private Collection children = null;
    /* the extraChildren */
    private Collection extraChildren = null;

    public ConsumeInfo() {
        this.createdDate = null;
        this.modifiedDate = null;
        this.name = null;
        this.path = null;
        this.type = null;
        this.isFolder = false;
        this.mimeType = null;
        this.checksum = null;
        // -1 marks the size as not set, which keeps it distinct from a real zero-byte asset.
        this.size = -1;
        this.format = null;
        this.parser = null;

        // children and metadataRoot are not assigned here; they stay null from their field
        // initialisers.
        this.extraChildren = null;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFolder() {
        return this.isFolder;
    }

    public void setFolder(boolean folder) {
        this.isFolder = folder;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(Date date) {
        this.createdDate = date;
    }

    public Date getModifiedDate(){
        return this.modifiedDate;
    }

    public void setModifiedDate(Date date){
        this.modifiedDate = date;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public StreamCounter getFormat() {
        return this.format;
    }

    public void setFormat(StreamCounter value) {
        this.format = value;
    }

    public ExpandArchive getParser() {
        return this.parser;
    }

    public void setParser(ExpandArchive p) {
        this.parser = p;
    }

    /**
     * Null and empty children both read as "no children", so callers can test this instead of
     * null-checking getChildren().
     */
    public boolean hasChildren(){
        return CollectionUtils.isNotEmpty(this.children);
    }
    public Collection getChildren(){
        return children;
    }
    public void setChildren(Collection children){
        this.children = children;
    }

    public XmlElement getMetadataRoot(){
        return metadataRoot;
    }
    public void setMetadataRoot(XmlElement metadataRoot){
        this.metadataRoot = metadataRoot;
    }

    /**
     * Same rule as hasChildren: a null or empty collection both give false.
     */
    public boolean hasExtraChildren() {
        return CollectionUtils.isNotEmpty(this.extraChildren);
    }
    public Collection getExtraChildren() {
        return this.extraChildren;
    }
    public void setExtraChildren(Collection c) {
        this.extraChildren = c;
    }

    /* The storage policy of the asset, or null */
    private String policy;
    /* Argument overrides for the asset, or null */
    private XmlElement overrides;
    /* The namespace of the asset, or null */
    private String namespace;
    /* The id of the collection asset holding the asset, or -1 */
    private long namespaceId = -1;
    /* Extra arguments added to the asset's create or set call, or null */
    private SourceFilter extraArgs;

    /**
     * True when metadata was extracted for the asset.
     */
    public boolean hasMetadata() {
        return metadataRoot != null && metadataRoot.hasChildren();
    }

    /**
     * The extracted metadata documents; empty when there are none.
     */
    public Collection getMetadataList() {
        if (metadataRoot == null || metadataRoot.getChildren() == null) {
            return new ArrayList();
        }
        return metadataRoot.getChildren();
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public boolean hasOverrides() {
        return overrides != null;
    }

    public XmlElement getOverrides() {
        return overrides;
    }

    public void setOverrides(XmlElement overrides) {
        this.overrides = overrides;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public long getNamespaceId() {
        return namespaceId;
    }

    public void setNamespaceId(long id) {
        this.namespaceId = id;
    }

    public SourceFilter getExtraArgs() {
        return extraArgs;
    }

    public void setExtraArgs(SourceFilter extraArgs) {
        this.extraArgs = extraArgs;
    }

    /**
     * Shallow copy. The Dates, both child collections, format, parser and metadataRoot are shared
     * with the original, so changing a collection or a Date through one instance is seen through
     * the other. Only the primitives and reassigned fields become independent.
     */
    public ConsumeInfo copy() {
        ConsumeInfo copy = new ConsumeInfo();
        copy.name= this.name;
        copy.path = this.path;
        copy.type = this.type;
        copy.isFolder = this.isFolder;
        copy.mimeType = this.mimeType;
        copy.checksum = this.checksum;
        copy.createdDate =  this.createdDate;
        copy.modifiedDate = this.modifiedDate;
        copy.size = this.size;
        copy.format = this.format;
        copy.parser = this.parser;
        copy.metadataRoot = this.metadataRoot;
        copy.children = this.children;
        copy.extraChildren = this.extraChildren;
        copy.policy = this.policy;
        copy.overrides = this.overrides;
        copy.namespace = this.namespace;
        copy.namespaceId = this.namespaceId;
        copy.extraArgs = this.extraArgs;

        return copy;
    }

}
