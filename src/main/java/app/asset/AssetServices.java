/*
 * Declares the asset and geo server services as shared Service constants and registers permission
 * providers for them. The constants are created once, when the class initializes, and all callers
 * share one instance per service name. register is the entry point. It passes a listed set of
 * these services to PermissionRegistry, then registers the document services and the other service
 * groups, so one call sets up the whole asset service family.
 */
package app.asset;

public class AssetServices {

    /**
     * Each constant wraps the exact server service name. Changing the string changes which server
     * call it stands for; renaming the field does not.
     */
    public static final Service assetCreate = new Service("asset.create");
    public static final Service assetGet = new Service("asset.get");
    public static final Service assetSet = new Service("asset.set");
    public static final Service assetMove = new Service("asset.move");
    public static final Service assetDestroy = new Service("asset.destroy");
    public static final Service relationshipAdd = new Service("asset.relationship.add");
    public static final Service relationshipRemove = new Service("asset.relationship.remove");
    public static final Service collectionAdd = new Service("asset.collection.add");
    public static final Service collectionRemove = new Service("asset.collection.remove");
    public static final Service licenceAdd = new Service("asset.licence.add");
    public static final Service licenceRemove = new Service("asset.licence.remove");
    public static final Service labelAdd = new Service("asset.label.add");
    public static final Service labelRemove = new Service("asset.label.remove");
    public static final Service tagAdd = new Service("asset.tag.add");
    public static final Service tagRemove = new Service("asset.tag.remove");
    public static final Service importMetadataCsv = new Service("asset.import.metadata.csv");
    public static final Service assetImport = new Service("asset.import");
    public static final Service shapefileCreateAssets = new Service("geo.shapefile.create.assets");
    public static final Service kmlCreate = new Service("geo.kml.create");
    public static final Service serviceDescribe = new Service("asset.service.describe");
    public static final Service query = new Service("asset.query");
    public static final Service licenceAccept = new Service("asset.licence.accept");
    public static final Service licenceCanOverride = new Service("asset.licence.can.override");
    public static final Service modelList = new Service("asset.model.list");
    public static final Service modelDescribe = new Service("asset.model.describe");
    public static final Service contentAnnotationAdd = new Service("asset.content.annotation.add");
    public static final Service contentAnnotationRemove = new Service("asset.content.annotation.remove");
    public static final Service contentGet = new Service("asset.content.get");
    public static final Service contentRemove = new Service("asset.content.remove");
    public static final Service transformTemplateDescribe = new Service("asset.namespace.transform.template.describe");
    public static final Service systemServiceDescribe = new Service("system.service.describe");
    public static final Service archiveCreate = new Service("asset.archive.create");
    public static final Service archiveAssetCreate = new Service("asset.archive.asset.create");
    public static final Service explodeTransformTemplateDescribe = new Service("asset.explode.transform.template.describe");
    public static final Service aclSet = new Service("asset.acl.set");
    public static final Service memberAclSet = new Service("asset.collection.member.acl.set");
    public static final Service exists = new Service("asset.exists");
    public static final Service export = new Service("asset.export");
    public static final Service nameSet = new Service("asset.name.set");
    public static final Service sinkSend = new Service("asset.sink.send");

    /**
     * Only the services named in the list below get a permission provider. Declaring a constant is
     * not enough, so a new service must be added both as a field and to this list.
     */
    public static void register() {
        PermissionRegistry.registerProviders(
                assetCreate,
                assetGet,
                assetSet,
                assetMove, assetDestroy,
                relationshipAdd, relationshipRemove,
                collectionAdd, collectionRemove,
                labelAdd, labelRemove,
                tagAdd, tagRemove,
                assetImport,
                importMetadataCsv,
                shapefileCreateAssets,
                kmlCreate,
                serviceDescribe,
                query,
                licenceAccept,
                modelList,
                contentAnnotationAdd, contentAnnotationRemove,
                transformTemplateDescribe,
                archiveCreate,
                archiveAssetCreate,
                explodeTransformTemplateDescribe,
                aclSet,
                memberAclSet,
                export,
                nameSet,
                sinkSend
        );

        //
        // Register the other services
        //
        DocumentServices.register();
        // These run after the asset providers are registered, in a fixed order: document services,
        // the create requirement, shareable services, then the remote service.
        CanCreateRequirement.register();
        ShareableServices.registerAll();
        RemoteService.register();
    }
}
