/*
 * Process-wide static registry that maps a transferable type name to its factory. A second
 * registration for the same name throws ExExists, an AssertionError.
 */
package arc.mf.client.transferable;

import app.asset.ExportMarker;

import java.util.HashMap;
import java.util.Map;

public class TransferableObjectRegistry
{
    private static Map factories = new HashMap();
    
    public static void register(String type,ExportMarker factory)
    {
        // The check comes before put, so the first factory is kept and a duplicate fails instead
        // of replacing it.
        if (factories.containsKey(type))
            throw new ExExists(type);
        factories.put(type,factory);
    }
    
    public static class ExExists extends AssertionError
    {
        public ExExists(String type)
        {
            super("The transferable object type '"+type+"' already has a registered factory");
        }
    }
}
