package arc.xml;

/**
 * An exception thrown when an error occurs parsing the XSL.
 */
@SuppressWarnings("serial")
public class XmlDoc$ExXslParseError extends Exception {

    private String source;
    private String path;
    private String location;
    private String detail;

    @Override
    public String getMessage() {
        // Null parts are omitted except detail, which is always appended. With nothing set, the
        // message reads "Error while parsing XSL: null".
        return formatMessage(source, path, location, detail);
    }

    private static String formatMessage(String source,
                                        String path,
                                        String location,
                                        String detail) {
        String message = "Error while parsing XSL";
        if (source != null) message += ": " + source;
        if (path != null) message += " parsing '" + path + "'";
        if (location != null) message += ": at " + location;
        message += ": " + detail;
        return message;
    }
}
