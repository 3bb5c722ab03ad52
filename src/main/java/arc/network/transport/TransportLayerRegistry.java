package arc.network.transport;

import java.util.HashMap;
import java.util.Map;

/**
 * registry of TransportLayer implementations.
 */
public class TransportLayerRegistry {
    
    /**
     * Checked exceptions, because both extend Throwable directly.
     */
    public static class ExExists extends Throwable {}
    
    public static class ExNotFound extends Throwable {}
    
    
    /** map of registered implementations. */
    private static Map registry = new HashMap();
    
}
