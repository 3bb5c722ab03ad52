/*
 * Mutable holder of import options, read and written through plain getters and setters that do no
 * checks and have no side effects. Fields the constructor does not assign, such as overwrite,
 * archiveName and the two allow flags, keep false or null by language default.
 */
package app.asset;

import arc.mf.dtype.CiteableId;
import arc.mf.model.geo.GeoShape;

import java.util.Map;

/**
 * Holds the settings of an import, filled by AssetImportPane and AssetUploadPane and copied by
 * AssetImportTask when it is created. Unset strings are null and unset numbers are -1.
 */
public class SearchCriteria {

    private String name;
    private String type;
    private String description;
    private long size;
    private CiteableId citeableId;
    private boolean locked;
    private boolean followSymlinks;
    private String destinationPath;
    private boolean overwrite;
    private String archiveName;
    private XmlElement meta;
    /**
     * Records setMeta's set argument whether or not the element passed with it is null.
     */
    private boolean metaFlag;
    private boolean allowIncompleteMeta;
    private boolean allowInvalidMeta;
    private int rank;
    private String label;
    private GeoShape geoShape;
    private Details details;
    /**
     * Null until assigned; the constructor creates no map.
     */
    private Map properties;
    /**
     * The limit on concurrent importers; -1 until setImportLimit is called.
     */
    private int importLimit = -1;
    private boolean recursive;
    private String namespace;

    /**
     * Sets size and rank to -1 and every reference field to null. The three booleans it assigns
     * are all set to false.
     */
    public SearchCriteria() {

        this.name = null;
        this.type = null;
        this.size = -1;
        this.citeableId = null;
        this.description = null;
        this.meta = null;
        this.metaFlag = false;
        this.rank = -1;
        this.label = null;
        this.geoShape = null;
        this.properties = null;
        this.details = null;
        this.locked = false;
        this.destinationPath = null;
        this.recursive = false;
        this.followSymlinks = false;
        this.namespace = null;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Stored as given, with no check on the path's form.
     */
    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public String getDestinationPath() {
        return this.destinationPath;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public boolean isOverwrite() {
        return this.overwrite;
    }

    public String getArchiveName() {
        return this.archiveName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public XmlElement getMeta() {
        return meta;
    }

    /**
     * Passing null with set true stores a true flag and no element; getMeta returns only the
     * element.
     */
    public void setMeta(XmlElement meta, boolean set) {
        this.meta = meta;
        metaFlag = set;
    }

    /**
     * Named without a get or is prefix; setAllowIncompleteMeta is the only writer.
     */
    public boolean allowIncompleteMeta() {
        return allowIncompleteMeta;
    }

    public void setAllowIncompleteMeta(boolean allowIncompleteMeta) {
        this.allowIncompleteMeta = allowIncompleteMeta;
    }

    public boolean allowInvalidMeta() {
        return allowInvalidMeta;
    }

    public void setAllowInvalidMeta(boolean allowInvalidMeta) {
        this.allowInvalidMeta = allowInvalidMeta;
    }


    public void setImportLimit(int importLimit) {
        this.importLimit = importLimit;
    }

    /**
     * False unless setRecursive was called, since the constructor resets it.
     */
    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setFollowSymlinks(Boolean followSymlinks) {
        this.followSymlinks = followSymlinks;
    }

    public boolean isFollowSymlinks() {
        return followSymlinks;
    }

}
