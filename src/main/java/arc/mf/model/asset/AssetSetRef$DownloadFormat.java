package arc.mf.model.asset;

/**
 * The download format - XML or comma separated values
 */

public enum AssetSetRef$DownloadFormat {
    //
    // Enumerators
    //

    CSV("csv", "csv",
            "csv", "ISO-8859-1"),
    /**
     * CSV defaults to ISO-8859-1 while XML defaults to UTF-8.
     */
    XML("xml",
            "xml", "xml", "UTF-8");

    //
    // Values
    //

    private String extension;
    private String encoding;
    private String label;
    private String format;

    //
    // Construction
    //

    /**
     * Initialise from data
     */
    AssetSetRef$DownloadFormat(String format, String extension, String label,
            String encoding) {
        this.extension = extension;
        this.label = label;
        this.encoding = encoding;
        this.format = format;
    }

    //
    // Accessors
    //

    /**
     * Get the file extension associated with this format
     */
    public String extension() {
        return extension;
    }

    /**
     * Get the default encodeing
     */
    public String defaultEncoding() {
        return encoding;
    }

    /**
     * Get the display label
     */
    @Override
    public String toString() {
        // toString returns the display label, not the server format, so use format() when building
        // a request.
        return label;
    }

    /**
     * Get the format as understood by the server
     */
    public String format() {
        return format;
    }
}
