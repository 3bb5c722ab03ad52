package app.asset;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DistanceAlgorithms {

    /**
     * Registry of the distance metric descriptors, by name.
     */
    private static final Map registry = new HashMap();
    static {
        // Static initializers run in textual order, so registry must be declared above this block.
        register(LevenshteinMetric.DESCRIPTOR);
    }

    /**
     * Marks the default distance algorithm.
     */
    private static final MetricDescriptor defaultDescriptor = LevenshteinMetric.DESCRIPTOR;

    private static void register(MetricDescriptor descriptor) {
        registry.put(descriptor.getName(), descriptor);
    }

    /**
     * Return the metric with given name.
     */
    public static DistanceAlgorithm getMetric(String name){
        DistanceAlgorithm result = null;
        // Lookup uses the exact, case-sensitive name.
        MetricDescriptor descriptor = (MetricDescriptor) registry.get(name);
        if (descriptor == null) {
            // An unknown or null name throws a checked Exception that this method does not
            // declare.
            throw sneakyThrow(new Exception(
                    "No such metric: " + name));
        } else result = descriptor.createMetric();
        return result;
    }

    /**
     * Return the default distance metric (instance).
     */
    public static DistanceAlgorithm getDefaultMetric() {
        return defaultDescriptor.createMetric();
    }

    /**
     * Returns a description of the registered algorithms and the default
     * algorithm.
     */
    public static String describeAll() {
        String result = "The current implemented algorithms are ";
        String space = "";
        Iterator iterator = registry.values().iterator();
        while (iterator.hasNext()) {
            MetricDescriptor next = (MetricDescriptor) iterator.next();
            result = space + result + '\"' + next.getName() + '\"';
            space = ", ";
        }
        result += ". The default algorithm is " + defaultDescriptor.getName();
        return result;
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
