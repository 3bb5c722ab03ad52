package app.asset;

import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;

/**
 * Details of a standard asset property.
 *
 */
public class AssetProperty {

    /**
     * Asset property ID.
     */
    public static final AssetProperty ID = new AssetProperty("id", LongType.POSITIVE, "id", "The identity of the asset.");

    /**
     * Asset property CID.
     */
    public static final AssetProperty CID = new AssetProperty("cid", CiteableIdType.INSTANCE, "cid", "The citeable identity, if any.");
    /**
     * Asset property name.
     */
    public static final AssetProperty NAME = new AssetProperty("name", StringType.DEFAULT, "name", "The name specified, or synthesized.");
    /**
     * Asset property description.
     */
    public static final AssetProperty DESCRIPTION = new AssetProperty("description", StringType.DEFAULT, "description", "The description, if any.");
    /**
     * Asset property type.
     */
    public static final AssetProperty TYPE = new AssetProperty("type", StringType.DEFAULT, "type", "The logical type.");
    /**
     * Asset property create time.
     */
    public static final AssetProperty CREATE_TIME = new AssetProperty("create time", DateType.DEFAULT_ALIAS, "ctime", "The date and time when the asset was created.");
    /**
     * Asset property modify time.
     */
    public static final AssetProperty MODIFY_TIME = new AssetProperty("modify time", DateType.DEFAULT_ALIAS, "mtime", "The date and time last modified.");
    /**
     * Asset property content type.
     */
    public static final AssetProperty CONTENT_TYPE = new AssetProperty("content type", StringType.DEFAULT, "content/type", "The MIME type of the content.");
    /**
     * Asset property logical content type.
     */
    public static final AssetProperty LOGICAL_CONTENT_TYPE = new AssetProperty("logical content type", StringType.DEFAULT, "content/ltype", "The MIME type to be used for analysis, etc.");
    /**
     * Asset property content size.
     */
    public static final AssetProperty CONTENT_SIZE = new AssetProperty("content size", LongType.DEFAULT, "content/size", "The size of the content, if any.", ByteSizeRenderer.INSTANCE, null);
    /**
     * Asset property collection.
     */
    public static final AssetProperty COLLECTION = new AssetProperty("collection", BooleanType.trueFalse, "@collection", "Is this asset an asset collection.", new CollectionRenderer(), null);
    /**
     * Asset property namespace.
     */
    public static final AssetProperty NAMESPACE = new AssetProperty("namespace", StringType.DEFAULT, "namespace", "The path of the namespace that contains the asset.");
    /**
     * All the standard asset property.
     */
    public static final AssetProperty[] ALL = {ID, CID, NAME, DESCRIPTION, TYPE, CREATE_TIME, MODIFY_TIME, CONTENT_TYPE, LOGICAL_CONTENT_TYPE, CONTENT_SIZE, COLLECTION, NAMESPACE};
    /**
     * All fields are set only by the constructor and never change afterwards.
     */
    private String name;
    private DataType type;
    private String description;
    private String xmlPath;
    private CellRenderer renderer;
    /**
     * Null for every standard property defined above.
     */
    private MetaChoices converter;

    /**
     * Create a property with the given attributes.
     *
     * @param name property name.
     * @param type property type.
     * @param xmlPath XML path when included in XML.
     * @param description description of the property.
     * @param renderer renders the property value.
     * @param converter converter for the property values, or null.
     */
    public AssetProperty(String name, DataType type, String xmlPath, String description, CellRenderer renderer, MetaChoices converter) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.xmlPath = xmlPath;
        this.renderer = renderer;
        this.converter = converter;
    }

    /**
     * Create a property with the given attributes.
     *
     * @param name property name.
     * @param type property type.
     * @param xmlPath XML path when included in XML.
     * @param description description of the property.
     */
    public AssetProperty(String name, DataType type, String xmlPath, String description) {
        // Without a renderer argument, values are rendered by a ValueNodeFactory built for the
        // type.
        this(name, type, xmlPath, description, new ValueNodeFactory(type), null);
    }

    /**
     * Return the name of this property.
     *
     * @return name.
     */
    public String getName() {
        return name;
    }

    /**
     * Return the data type of the property.
     *
     * @return the type.
     */
    public DataType getType() {
        return type;
    }

    /**
     * Return the description of the property, for human consumption.
     *
     * @return the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Return the XML path for the property.
     *
     * @return the XML path.
     */
    public String getXmlPath() {
        return xmlPath;
    }

    /**
     * Return the renderer used to render the property.
     *
     * @return the renderer.
     */
    public CellRenderer getRenderer() {
        return renderer;
    }

    /**
     * Return the converter for the property values, or null.
     *
     * @return converter.
     */
    public MetaChoices getConverter() {
        return converter;
    }

}
