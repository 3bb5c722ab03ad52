/*
 * Holds the settings get, set and remove service descriptors and registers all three as permission
 * providers.
 */
package app.asset;

/** Remote services registry. */
public class RemoteService {
	
	/*
	 * Private service aliases 
	 */
	public static final Service GET_SETTING = new Service("user.self.settings.get");	
	public static final Service SET_SETTING = new Service("user.self.settings.set");
    public static final Service REMOVE_SETTING = new Service("user.self.settings.remove");
    
    /** Register the settings services. */
    public static void register() {
        // The three settings services are registered together in this one call.
        PermissionRegistry.registerProviders(GET_SETTING, SET_SETTING, REMOVE_SETTING);
    }   
}
