/*
 * An identifier data type. validate checks the string form against the identifier character rules,
 * with namespaces not allowed, and against the minimum and maximum length. isValidIdentifier is
 * also a public static helper that can allow a single ':' namespace separator.
 */
package app.asset;

import java.util.List;

public class IdentifierType extends DataType {

    public static final IdentifierType INSTANCE = new IdentifierType();

    public static final List operators = CollectionUtils.asList(new Operator[] {Operators.EQUALS, Operators.NOT_EQUALS});

    private int minLength;
    private int maxLength;
    private int defaultLength;

    public IdentifierType() {
        this(10);
    }

    public IdentifierType(int defaultLength) {
        super("identifier");
        this.defaultLength = defaultLength;
        this.minLength = 1;
        this.maxLength = Integer.MAX_VALUE;
    }

    public IdentifierType(XmlElement element) {
        super("identifier");
        this.defaultLength = 10;
        // When the XML gives no lengths, they default to 1 and unlimited.
        this.minLength = element.intValue(attributeName(getName(), "min-length"), 1);
        this.maxLength = element.intValue(attributeName(getName(), "max-length"), Integer.MAX_VALUE);
    }

    @Override
    public void validate(Object value, ValidationSink sink) {
        if (isValidIdentifier(value.toString(), false) && value.toString().length() >= minLength && value.toString().length() <= maxLength) sink.accept(value);
        else
            sink.reject(value, "Expected identifier of the form [a-z,A-Z,_] followed by an number of [a-z,A-Z,0-9,_,-,.] Found: " + value.toString());
    }

    public static boolean isValidIdentifier(String text, boolean allowNamespace) {
        // An empty string returns true because the loop never runs; validate still rejects it
        // through the minimum length of 1.
        if (text == null) return false;

        // at most one ':' separator is allowed, and only when namespaces are allowed
        boolean seenSeparator = false;

        for (int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            // The first character must be a letter or '_', so a leading ':' or digit fails. For
            // example, "9a" fails, "ns:item" passes only when namespaces are allowed, and "a:b:c"
            // fails at the second ':'.
            if (i == 0) {
                if (!isIdentifierStart(ch)) return false;
            } else if (ch == ':') {
                if (!allowNamespace) return false;
                if (seenSeparator) return false;
                seenSeparator = true;
            } else if (!isIdentifierPart(text.charAt(i))) return false;

        }

        return true;
    }

    public static boolean isIdentifierStart(char ch) {
        if (!CharUtils.isLetter(ch) && ch != '_') return false;
        return true;
    }

    public static boolean isIdentifierPart(char ch) {
        // After the first character, digits, '_', '-' and '.' are also allowed.
        if (!CharUtils.isLetter(ch) && !Character.isDigit(ch) && ch != '_' && ch != '-' && ch != '.')
            return false;
        return true;
    }

}
