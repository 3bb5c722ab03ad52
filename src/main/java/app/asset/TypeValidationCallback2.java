/*
 * Shows the type.exists result on the Type field status.
 */
package app.asset;

import java.util.List;

class TypeValidationCallback2 implements ServiceHandler {
    final StatusListener status;
    final String typeName;
    final TypeValidator2 validator;

    TypeValidationCallback2(TypeValidator2 validator, StatusListener h, String typeName) {
        this.validator = validator;
        this.status = h;
        this.typeName = typeName;
    }

    @Override
    public Void handle(XmlElement xe, List attachments) {
        // A known type clears the message; an unknown one is named, as in "foo is not a valid
        // type."
        if (xe.booleanValue("exists")) {
            status.clear();
        } else {
            status.setMessage(typeName + " is not a valid type.");
        }
        return null;
    }
}
