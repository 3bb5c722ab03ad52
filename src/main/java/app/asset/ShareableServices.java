/*
 * Declares one Service constant per shareable operation, each named by its service string: upload
 * and download creation, listing, destruction, enable, disable, and password set and remove.
 * registerAll passes all eight to PermissionRegistry.registerProviders in a single call, so a new
 * constant must also be added there to be registered.
 */
package app.asset;

public class ShareableServices {
    
    public static final Service uploadCreate = new Service("asset.shareable.upload.create");
    
    public static final Service downloadCreate = new Service("asset.shareable.download.create");
    
    public static final Service list = new Service("asset.shareable.list");
    
    public static final Service destroy = new Service("asset.shareable.destroy");
    
    public static final Service disable = new Service("asset.shareable.disable");
    
    public static final Service enable = new Service("asset.shareable.enable");
    
    public static final Service passwordSet = new Service("asset.shareable.password.set");
    
    public static final Service passwordRemove = new Service("asset.shareable.password.remove");
    
    public static void registerAll(){
        
        PermissionRegistry.registerProviders(uploadCreate,downloadCreate,list,destroy,disable,enable,passwordSet,passwordRemove);
        
    }
    
}
