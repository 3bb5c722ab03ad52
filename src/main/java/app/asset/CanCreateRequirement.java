/*
 * Gathers one Service constant per namespace service name and hands them all to
 * PermissionRegistry.registerProviders in a single call from register(). The constants are created
 * when the class loads, so register() passes the same objects every time it is called.
 */
package app.asset;

public class CanCreateRequirement {

    public static final Service create = new Service("asset.namespace.create");
    public static final Service destroy = new Service("asset.namespace.destroy");
    public static final Service update = new Service("asset.namespace.update");
    public static final Service rename = new Service("asset.namespace.rename");
    public static final Service move = new Service("asset.namespace.move");
    public static final Service exists = new Service("asset.namespace.exists");
    public static final Service assetMetaSet = new Service("asset.namespace.asset.meta.set");
    public static final Service templateSet = new Service("asset.namespace.template.set");
    public static final Service metaAclSet = new Service("asset.namespace.meta.acl.set");
    public static final Service metaAclCheck = new Service("asset.namespace.meta.acl.check");
    public static final Service aclSet = new Service("asset.namespace.acl.set");
    public static final Service archiveCreate = new Service("asset.namespace.archive.create");
    public static final Service behaviourDescribe = new Service("asset.namespace.behaviour.describe");
    public static final Service transformTree = new Service("asset.namespace.transform.tree");

    /**
     * All fourteen constants above are passed, though not in declaration order; a constant added
     * above is registered only if it is also added to this call.
     */
    public static void register() {

        PermissionRegistry.registerProviders(
                create, update, rename, move, destroy, exists, assetMetaSet, templateSet, metaAclSet,
                metaAclCheck, aclSet,
                transformTree, archiveCreate, behaviourDescribe);
    }




}
