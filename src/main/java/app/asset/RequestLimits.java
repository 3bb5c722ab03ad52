package app.asset;

/**
 * Class that provides access to request limits configured in the system.
 */
public class RequestLimits {

    // the maximum number of concurrent importers. Defaults to -1.
    private static int importLimit = -1;

    // the maximum number of concurrent exporters. Defaults to 1.
    private static int exportLimit = 1;

    /**
     * @return The limit on the number of concurrent importers.
     */
    public static int getImportLimit() {
        return importLimit;
    }

    /**
     * @param limit The limit on the number of concurrent importers.
     */
    public static void setImportLimit(int limit) {
        // Any int is stored as given, including zero and negatives.
        importLimit = limit;
    }

    /**
     * @return The limit on the number of concurrent exporters.
     */
    public static int getExportLimit() {
        return exportLimit;
    }

    /**
     * @param limit The limit on the number of concurrent exporters.
     */
    public static void setExportLimit(int limit) {
        exportLimit = limit;
    }

    /**
     * Loads the import/export request limits from configurations on the server.
     */
    public static void loadLimits() {
         // Both fetches are asynchronous, so the limits keep their defaults until the responses
         // arrive.
         new ImportRequestLimitLoader("concurrent.import.requests").fetch();
         new ExportRequestLimitLoader("concurrent.export.requests").fetch();
    }
}
