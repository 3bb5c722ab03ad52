/*
 * Loads and saves one XML properties element for a file. get parses the file once and caches the
 * root, falling back to an empty properties element. save writes that cached element back. Files
 * are read as ISO-8859-1 and written as Latin-1 bytes.
 */
package app.asset;

import arc.xml.XmlDoc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class PropertiesFile {

    private final File file;
    /**
     * Parsed root, filled lazily by get; edits made to it are what save writes.
     */
    private XmlElement cache;

    public PropertiesFile(File file) {
        this.file = file;
    }

    public XmlElement get() {
        if (cache == null) {
            cache = read(file);
        }
        return cache;
    }

    public void save() {
        write(file, get());
    }

    private XmlElement read(File file) {
        try {
            // A missing, unreadable or empty file, or one that fails to parse, yields a new empty
            // properties element. Parse errors are only printed to standard error.
            if (file.canRead() && file.length() > 0) {
                return parse(file);
            }
        } catch (Throwable t) {
            System.err.println(String.format("Failed to read configuration from file %s: %s", file, t));
        }
        return new XmlElement("properties");
    }

    public void write(File file, XmlElement e) {
        try {
            // An existing file that is not writable is left untouched and nothing is printed.
            if (!file.exists() || file.canWrite()) {
                // A file with no parent directory makes getParentFile null; the resulting
                // exception is caught and printed like any other write failure.
                file.getParentFile().mkdirs();
                serialize(file, e);
            }
        } catch (Throwable t) {
            System.err.println(String.format("Failed to write configuration to file %s: %s", file, t));
        }
    }

    private XmlElement parse(File file) throws IOException {
        FileInputStream is = new FileInputStream(file);
        try {
            XmlDoc xd = new XmlDoc();
            xd.parse(new InputStreamReader(is, StandardCharsets.ISO_8859_1));
            return xd.getRoot();
        } finally {
            is.close();
        }
    }

    private void serialize(File file, XmlElement e) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            // Truncating first removes leftover bytes when the new text is shorter than the old
            // file.
            raf.setLength(0);
            // writeBytes keeps only the low byte of each char, so non-Latin-1 text is written as character references.
            raf.writeBytes(latin1(e.toString()));
        } finally {
            raf.close();
        }
    }

    private static String latin1(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Example: the euro sign (code point 8364) becomes &#8364; while é (233) stays one
            // byte. A surrogate pair is read as one code point, so it gives a single reference.
            if (cp > 0xFF) {
                sb.append("&#").append(cp).append(';');
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

}
