/*
 * An e-mail address data type whose validation is a structural check only: an '@' followed by
 * text, and a domain whose first '.' is neither its first nor its last character.
 */
package app.asset;

import java.util.List;

public class EmailType extends DataType {

    public static final EmailType INSTANCE = new EmailType();

    public static final List operators = CollectionUtils.asList(new Operator[] {Operators.EQUALS, Operators.NOT_EQUALS});

    public EmailType() {
        super("email-address");
    }

    public EmailType(XmlElement element) {
        super("email-address");
    }

    @Override
    public void validate(Object value, ValidationSink sink) {
        validateEmail(value.toString(), sink);
    }

    public static boolean validateEmail(String address, ValidationSink sink) {
        int index = address.indexOf('@');
        if (index == -1) {
            sink.reject(address, "Expected e-mail address. Found: " + address);
            return false;
        }

        if (index + 1 == address.length()) {
            sink.reject(address, "Expected e-mail address. Found: " + address);
            return false;
        }

        String domain = address.substring(index + 1);
        index = domain.indexOf(".");
        if (index == -1 || index == 0 || index + 1 == domain.length()) {
            sink.reject(address, "Expected e-mail address. Found: " + address);
            return false;
        }

        sink.accept(address);
        return true;
    }

}
