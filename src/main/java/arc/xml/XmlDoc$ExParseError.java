package arc.xml;

/**
 * An exception thrown when an error occurs parsing the XML.
 */
@SuppressWarnings("serial")
public class XmlDoc$ExParseError extends Exception {

    private String source = null;
    private String path = null;
    private String location = null;
    private String detail;

    public XmlDoc$ExParseError(String detail) {
        this(detail, null);
    }
    public XmlDoc$ExParseError(String detail,
                        Throwable cause) {

        // The initial message sees only detail. getMessage rebuilds the text from the current
        // fields on each call, so later setters show up.
        super(formatMessage(null, null, null, detail), cause);
        this.detail = detail;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String getMessage() {
        // E.g. source a.xml, location 3:7 and detail bad give "Error while parsing XML: a.xml: at
        // 3:7: bad".
        return formatMessage(source, path, location, detail);
    }

    private static String formatMessage(String source,
                                        String path,
                                        String location,
                                        String detail) {
        String message = "Error while parsing XML";
        if (source != null) message += ": " + source;
        if (path != null) message += " parsing '" + path + "'";
        if (location != null) message += ": at " + location;
        message += ": " + detail;
        return message;
    }
}
