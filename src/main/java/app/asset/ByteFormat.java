/*
 * Turns byte counts into short readable strings using either powers of 1000 (KB to EB) or powers
 * of 1024 (KiB to EiB), and parses such text back into a byte count. Each formatter gets its
 * number from a scale method and its label from the unit method that uses the same thresholds, so
 * the two always agree. The only shared state is the one DecimalFormat, which prints up to eight
 * fraction digits, drops trailing zeros and takes its decimal separator from the default locale.
 * parseSize reads the same unit labels, including the "infinity bytes" text used for
 * Long.MAX_VALUE.
 */
package app.asset;

import java.text.DecimalFormat;

public class ByteFormat {
    /**
     * Shared by every call; DecimalFormat is not thread-safe, so each use locks it.
     */
    private static final DecimalFormat format = new DecimalFormat("###.########");

    /**
     * Example: 1536 is scaled to 1.54 and labelled "KB", giving "1.54 KB"; 1000 gives "1 KB"
     * because the pattern drops ".0"; 999 stays "999 bytes", and exactly 1 gives "1 byte".
     */
    public static String formatSize(final long size) {
        if (size < 0) return "-";
        // Long.MAX_VALUE is printed as a word rather than scaled, and parseSize turns that exact
        // text back into Long.MAX_VALUE.
        if (size == Long.MAX_VALUE) return "infinity bytes";
        final double scaledSize = scaleDecimal(size);
        final String unit = decimalUnit(size);
        synchronized (format) {
            return format.format(scaledSize) + " " + unit;
        }
    }

   /**
    * Same flow as formatSize but with 1024-based steps: 1536 scales to exactly 1.5 and prints as
    * "1.5 KiB".
    */
   public static String formatSizeBinary(final long size) {
	   if (size < 0) return "-";
	   if (size == Long.MAX_VALUE) return "infinity bytes";
	   final double scaledSize = scaleBinary(size);
	   final String unit = binaryUnit(size);
	   synchronized (format) {
		   return format.format(scaledSize) + " " + unit;
	   }
   }

    /**
     * Divides by the largest power of 1000 not above size, then rounds to a number of decimals
     * that grows with the unit: two for KB and MB, three for GB and TB, four for PB and five for
     * EB. Values under 1000, including zero and negatives, come back unchanged.
     */
    public static double scaleDecimal(final long size) {
        double scaledSize;
        int factor = 100;
        if (size >= 1000000000000000000L)   { scaledSize = size / 1000000000000000000.0D; factor = 100000; }
        else if (size >= 1000000000000000L) { scaledSize = size / 1000000000000000.0D; factor = 10000; }
        else if (size >= 1000000000000L)    { scaledSize = size / 1000000000000.0D; factor = 1000; }
        else if (size >= 1000000000)        { scaledSize = size / 1000000000.0D; factor = 1000; }
        else if (size >= 1000000)           { scaledSize = size / 1000000.0D; }
        else if (size >= 1000)              { scaledSize = size / 1000.0D; }
        else return size;
        // Rounds by multiply, round and divide: 1,234,567,890 bytes is 1.23456789 GB, times 1000
        // is 1234.56789, which rounds to 1235 and gives 1.235.
        return ((double) Math.round(scaledSize * factor)) / factor;
    }

    /**
     * Same thresholds and rounding as scaleDecimal but for a double, so fractional sizes and
     * values beyond the long range can be scaled; anything at or above 1e18 stays in EB, e.g. 5e21
     * gives 5000.
     */
    public static double scaleDecimalValue(final double size) {
        double scaledSize;
        int factor = 100;
        if (size >= 1000000000000000000.0D)   { scaledSize = size / 1000000000000000000.0D; factor = 100000; }
        else if (size >= 1000000000000000.0D) { scaledSize = size / 1000000000000000.0D; factor = 10000; }
        else if (size >= 1000000000000.0D)    { scaledSize = size / 1000000000000.0D; factor = 1000; }
        else if (size >= 1000000000.0D)        { scaledSize = size / 1000000000.0D; factor = 1000; }
        else if (size >= 1000000.0D)           { scaledSize = size / 1000000.0D; }
        else if (size >= 1000.0D)              { scaledSize = size / 1000.0D; }
        else return size;
        return ((double) Math.round(scaledSize * factor)) / factor;
    }

    /**
     * Uses exactly the thresholds of scaleDecimal so the label matches the divisor; only exactly 1
     * is singular, so 0 gives "bytes".
     */
    public static String decimalUnit(final long size) {
        if (size >= 1000000000000000000L) return "EB";
        else if (size >= 1000000000000000L) return "PB";
        else if (size >= 1000000000000L)    return "TB";
        else if (size >= 1000000000)        return "GB";
        else if (size >= 1000000)           return "MB";
        else if (size >= 1000)              return "KB";
        else if (size == 1)                 return "byte";
        else                                return "bytes";
    }

    /**
     * Double form of decimalUnit, used by bytesPerSecond for rates that need not be whole numbers;
     * 0.5, for example, gives "bytes".
     */
    public static String decimalUnitOf(final double size) {
        if (size >= 1000000000000000000.0D) return "EB";
        else if (size >= 1000000000000000.0D) return "PB";
        else if (size >= 1000000000000.0D)    return "TB";
        else if (size >= 1000000000.0D)       return "GB";
        else if (size >= 1000000.0D)          return "MB";
        else if (size >= 1000.0D)             return "KB";
        else if (size == 1.0D)                return "byte";
        else                                return "bytes";
    }
    
    /**
     * Thresholds are 2^60, 2^50, 2^40, 2^30, 2^20 and 2^10, with the same per-unit rounding as
     * scaleDecimal.
     */
    public static double scaleBinary(final long size) {
        double scaledSize;
        int factor = 100;
        if (size >= 1152921504606846976L) { scaledSize = size / 1152921504606846976.0D; factor = 100000; }
        else if (size >= 1125899906842624L) { scaledSize = size / 1125899906842624.0D; factor = 10000; }
        else if (size >= 1099511627776L)    { scaledSize = size / 1099511627776.0D; factor = 1000; }
        else if (size >= 1073741824)        { scaledSize = size / 1073741824.0D; factor = 1000; }
        else if (size >= 1048576)           { scaledSize = size / 1048576.0D; }
        else if (size >= 1024)              { scaledSize = size / 1024.0D; }
        else return size;
        return ((double) Math.round(scaledSize * factor)) / factor;
    }
    
    /**
     * Must stay in step with the thresholds of scaleBinary, or a scaled number would carry the
     * wrong label.
     */
    public static String binaryUnit(final long size) {
        if (size >= 1152921504606846976L) return "EiB";
        else if (size >= 1125899906842624L) return "PiB";
        else if (size >= 1099511627776L)    return "TiB";
        else if (size >= 1073741824)        return "GiB";
        else if (size >= 1048576)           return "MiB";
        else if (size >= 1024)              return "KiB";
        else if (size == 1)                 return "byte";
        else                                return "bytes";
    }
     
    /**
     * Returns only a unit label for the rate, not the number: 2,500,000 bytes over 2 seconds is
     * 1,250,000 per second, which gives "MB/s".
     */
    public static String bytesPerSecond(final double size, final double seconds) {
    	// Zero size is tested before zero seconds, so 0 over 0 gives "bytes/s" and no division
    	// takes place.
    	if (size == 0) {
    	    return "bytes/s";
        }
    	else if (seconds == 0) {
    		// With no elapsed time the rate is taken as the largest double, whose label is always
    		// "EB/s".
    		final String unit = decimalUnitOf(Double.MAX_VALUE);
    		return unit + "/s";
    	}
    	else {
    		final double s = (size / seconds);
    		final String unit = decimalUnitOf(s);
    		return unit + "/s";
    	}
    }

    /**
     * Upper-cases the text, then tries the decimal suffixes, then the binary ones, then a bare B;
     * the number before the suffix is multiplied and truncated toward zero, so "1.5 KB" gives 1500
     * and "1.5 KiB" gives 1536. Any failure, including null input or an unparsable number, is
     * rethrown as one Exception that names the input.
     */
    public static long parseSize(final String dataSize) throws Exception {
        try {
            final String uSize = dataSize.toUpperCase();
            // Must come before the bare "B" test, which would otherwise try to parse "INFINITY" as
            // a number.
            if (uSize.equals("INFINITY BYTES")) {
                return Long.MAX_VALUE;
            }
            int pos = uSize.indexOf("EB");
            if (pos != -1) {
                // Java's double-to-long cast clamps, so "20 EB" (2e19, past the long range) yields
                // Long.MAX_VALUE instead of wrapping.
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1000000000000000000.0d);
            }
            pos = uSize.indexOf("PB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1000000000000000.0d);
            }
            pos = uSize.indexOf("TB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1000000000000.0d);
            }
            pos = uSize.indexOf("GB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1000000000.0d);
            }
            pos = uSize.indexOf("MB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1000000.0d);
            }
            pos = uSize.indexOf("KB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1000.0d);
            }
            // Testing the binary suffixes after the decimal ones works because "KIB", "MIB" and
            // the rest never contain "KB", "MB" and so on as substrings.
            pos = uSize.indexOf("EIB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1152921504606846976.0d);
            }
            pos = uSize.indexOf("PIB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1125899906842624.0d);
            }
            pos = uSize.indexOf("TIB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1099511627776.0d);
            }
            pos = uSize.indexOf("GIB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1073741824.0d);
            }
            pos = uSize.indexOf("MIB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1048576.0d);
            }
            pos = uSize.indexOf("KIB");
            if (pos != -1) {
                return (long) (Double.parseDouble(uSize.substring(0, pos).trim()) * 1024.0d);
            }
            // Also matches "BYTE" and "BYTES", since only the text before the first B is read: "42
            // bytes" gives 42; only whole numbers pass this branch.
            pos = uSize.indexOf("B");
            if (pos != -1) {
                return Long.parseLong(uSize.substring(0, pos).trim());
            }
            // No unit letter at all, so the original text must be a bare integer such as "4096".
            return Long.parseLong(dataSize);
        }
        catch (final Throwable throwable) {
            throw new Exception("Invalid data size '" + dataSize + "': " + throwable.getMessage());
        }

    }
}
