package app.asset;

/**
 * Edit distance where insertion, deletion and substitution each cost 1. Example: kitten and
 * sitting are 3 apart.
 */
public class LevenshteinMetric implements DistanceAlgorithm {
    
    public static final LevenshteinMetric INSTANCE = new LevenshteinMetric();

    public static final MetricDescriptor DESCRIPTOR = new LevenshteinDescriptor();

    /**
     * Calculate distance between two strings. Need O(n*m) memory, where n, m -
     * lengths of compared strings
     * 
     * @param s - first string to compare.
     * @param t - second string to compare.
     * @return this distance
     */
    @Override
    public int distance(String s, String t) {
        // distance between first i characters of s and first j characters of t
        int dp[][];

        // length of s
        int n;

        // length of t
        int m;
        int insertCost;
        int deleteCost;
        int replaceCost;

        n = s.length();
        m = t.length();
        // Uses (n+1)*(m+1) ints. An empty s or t gives the other string's length.
        dp = new int[n + 1][m + 1];
        dp[0][0] = 0;
        // The first row is the cost of building t's prefix from an empty string.
        for (int j = 0; j < m; j++)
            dp[0][j + 1] = dp[0][j] + insertionCost(t, j);
        for (int i = 0; i < n; i++) {
            // The first column is the cost of deleting s's prefix down to an empty string.
            dp[i + 1][0] = dp[i][0] + deletionCost(s, i);
            for (int j = 0; j < m; j++) {
                insertCost = dp[i + 1][j] + insertionCost(t, j);
                deleteCost = dp[i][j + 1] + deletionCost(s, i);
                replaceCost = dp[i][j] + replacementCost(s, i, t, j);
                dp[i + 1][j + 1] = minOf3(insertCost, deleteCost, replaceCost);
            }
        }
        return dp[n][m];
    }

    private static int replacementCost(String s, int i, String t, int j) {
        // Matching characters cost nothing, so only differing characters add to the distance.
        return s.charAt(i) == t.charAt(j) ? 0 : 1;
    }

    private static int insertionCost(String s, int i) {
        return 1;
    }

    private static int deletionCost(String s, int i) {
        return 1;
    }
    
    private static int minOf3(int a, int b, int c) {
        return Math.min(Math.min(a, b), c);
    }
}
