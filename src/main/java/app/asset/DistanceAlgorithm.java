package app.asset;

/**
 * Computes an integer distance between two strings.
 */
public interface DistanceAlgorithm {

    /**
     * Compute the distance between two strings.
     */
    public int distance(String s, String t);

}
