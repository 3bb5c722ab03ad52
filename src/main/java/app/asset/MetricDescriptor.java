package app.asset;

/**
 * Pairs a registry name with a factory for metric instances.
 */
public interface MetricDescriptor {
    
    /**
     * Return the name of the metric.
     */
    public String getName();

    /**
     * Return an instance of the metric
     */
    public DistanceAlgorithm createMetric();

}
