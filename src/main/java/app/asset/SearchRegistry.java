/*
 * Caches templates by id in one static map shared by the whole program; both methods synchronize
 * on the class, and registering an id again replaces the earlier template.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

public class SearchRegistry {
    
    private static Map registry = new HashMap();
    
    public static synchronized XmlTemplate getById(long id){
        
        return (XmlTemplate) registry.get(id);
        
    }
    
    public static synchronized void register(XmlTemplate search){
        
        registry.put(search.getId(), search);
        
    }
    
}
