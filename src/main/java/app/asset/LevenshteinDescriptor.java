/*
 * Names the metric "Levenshtein" and creates a new LevenshteinMetric on each request.
 */
package app.asset;

final class LevenshteinDescriptor implements MetricDescriptor {

    @Override
    public String getName() {
        return "Levenshtein";
    }

    @Override
    public DistanceAlgorithm createMetric() {
        return new LevenshteinMetric();
    }

}
