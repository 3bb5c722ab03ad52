/*
 * Declares the metadata namespace and document type services as shared Service constants. register
 * passes all of them to PermissionRegistry so that each gets a permission provider;
 * AssetServices.register calls it after registering the asset services.
 */
package app.asset;

public class DocumentServices {

    public static final Service namespaceCreate = new Service("asset.doc.namespace.create");
    public static final Service namespaceDestroy = new Service("asset.doc.namespace.destroy");
    public static final Service namespaceUpdate = new Service("asset.doc.namespace.update");
    public static final Service namespaceExists = new Service("asset.doc.namespace.exists");
    public static final Service namespaceUsage = new Service("asset.doc.namespace.usage");
    public static final Service typeCreate = new Service("asset.doc.type.create");
    public static final Service typeDestroy = new Service("asset.doc.type.destroy");
    public static final Service typeUpdate = new Service("asset.doc.type.update");
    public static final Service typeRename = new Service("asset.doc.type.rename");
    public static final Service typeExists = new Service("asset.doc.type.exists");
    public static final Service typeDescribe = new Service("asset.doc.type.describe");
    public static final Service typeUsage = new Service("asset.doc.type.usage");
    public static final Service typeTagSet = new Service("asset.doc.type.tag.set");

    /**
     * The list holds every constant declared above, in a different order. A new constant must be
     * added here to get a provider.
     */
    public static void register() {
        PermissionRegistry.registerProviders(
                namespaceCreate,
                namespaceUpdate,
                namespaceDestroy,
                namespaceExists,
                namespaceUsage,
                typeCreate,
                typeUpdate,
                typeRename,
                typeDestroy,
                typeExists,
                typeDescribe,
                typeUsage,
                typeTagSet
        );
    }

}
