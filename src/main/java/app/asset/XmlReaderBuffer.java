package app.asset;

/**
 * The buffer that the UTF-8 XML reader shares between its reads. It holds nothing yet: no reader
 * uses it.
 */
public class XmlReaderBuffer {
}
