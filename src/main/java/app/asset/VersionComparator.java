/*
 * Compares dot-separated version strings section by section, numerically when both sections are
 * digits and lexicographically otherwise, and returns -1, 0 or 1.
 */
package app.asset;

public class VersionComparator {
    public static int compareVersions(String v1, String v2) {
        
        String[] leftVersion = v1.split("\\.");
        String[] rightVersion = v2.split("\\.");
        int minVersionSections = Math.min(leftVersion.length, 
                                          rightVersion.length);
        for (int i = 0; i < minVersionSections; ++i) {
            String left = leftVersion[i];
            String right = rightVersion[i];

            // For example, "1.10" against "1.9" compares 10 with 9 and returns 1, while "1.a"
            // against "1.10" compares strings and returns 1 because 'a' sorts after '1'. A digit
            // section too large for int makes parseInt throw.
            if (Digits.isDigits(left) && Digits.isDigits(right)) {
                // If we get here then we are comparing two sequences
                // of digits, which we can treat as integers.
                int leftValue = Integer.parseInt(left);
                int rightValue = Integer.parseInt(right);
                if (leftValue < rightValue) {
                    return -1;
                }
                if (leftValue > rightValue) {
                    return 1;
                }
            }
            else {
                int c = left.compareTo(right);
                if (c < 0) {
                    return -1;
                }
                if (c > 0) {
                    return 1;
                }
            }
        } 
        // When the shared sections are equal, the longer version is greater, so "1.2" comes before
        // "1.2.0".
        if (leftVersion.length == rightVersion.length) {
            return 0;
        }
        if (leftVersion.length < rightVersion.length) {
            return -1;
        }
        else {
            return 1;
        }
    }
        
}
