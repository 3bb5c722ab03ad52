package app.asset;

/**
 * Checks that no other asset has the entered name. The path below the parent is checked when the
 * flags are enforced, otherwise the namespace.
 */
public class AssetNameValidator
        implements FormEventHandler
        {
        private Namespace namespace;
        private String parentPath;
        private AssetFlags flags;

    public AssetNameValidator(Namespace namespace, String parentPath, AssetFlags flags) 
        {
        this.namespace = namespace;
        this.parentPath = parentPath;
        this.flags = flags;
        }

    @Override
    public void handle(FormField gms, StatusListener status) 
        {
        String newValue = gms.getStringValue();

        // No test if equal to stored on object
        Object current = gms.getDefaultValue();
        // An unchanged name belongs to this asset itself, so it is not reported as taken.
        if (ValueUtil.equal(newValue, current))
            {
            status.clear();
            return;
            } 

        /*
         * If these flags are enforced, check the path below the parent
         */
        if (flags != null && flags.isUniqueNameIndex())
            {
            // The parent path is joined with "/" before the name is added.
            Asset.checkExists(PathUtils.joinPath(parentPath, "/") + "/" + newValue, 
                    new AssetExistsCallback(this, status));
            return;
            }

        /*
         * Otherwise check against the namespace
         */
        Asset.checkExists(PathUtils.joinPath(namespace.getPath(), newValue), new AssetExistsCallbackAlt(this, status));
        }
    }
