package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a string into parts on a delimiter string, optionally retaining the
 * delimiters as parts.
 */
public class StringSplitter {

    private List parts = new ArrayList();
    private int partsBound;

    /**
     * Split the given string without retaining delimiters.
     */
    public StringSplitter(String value, String delimiterString) {
        this(value, delimiterString, false);
    }

    /**
     * Split the given string, retaining the delimiters as parts if requested.
     */
    public StringSplitter(String target, String skipTag, boolean retain) {
        int idx = 0;
        // A leading delimiter adds no empty part.
        if (target.startsWith(skipTag)) {
            idx = skipTag.length();
            if (retain) {
                this.parts.add(skipTag);
            }
        }
        int offset = target.indexOf(skipTag, idx);

        // Consecutive delimiters give empty parts. Example: ",a,,b," split on "," gives a, "", b.
        while (offset != -1) {
            String part = target.substring(idx, offset);
            this.parts.add(part);
            if (retain) {
                this.parts.add(skipTag);
            }
            // Math.max keeps the search moving forward when the delimiter is empty.
            idx = offset + Math.max(skipTag.length(), 1);
            offset = target.indexOf(skipTag, idx);
        }
        // A trailing delimiter adds no empty last part.
        if (idx < target.length()) {
            this.parts.add(target.substring(idx));
        }

        this.partsBound = 0;
    }

    /**
     * Return the parts of the split string.
     */
    public List getParts() {
        // Returns the internal list itself, so changes to it affect this splitter.
        return this.parts;
    }
}
