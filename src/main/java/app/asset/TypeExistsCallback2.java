/*
 * Handles the type.exists reply for TypeNameValidator. It clears the status when the type exists,
 * and otherwise shows the checked name as invalid, for example "foo is not a valid type.".
 */
package app.asset;

import java.util.List;

class TypeExistsCallback2 implements ServiceHandler {
    final StatusListener status;
    final String typeName;
    final TypeNameValidator validator;

    TypeExistsCallback2(TypeNameValidator validator, StatusListener status, String typeName) {
        this.validator = validator;
        this.status = status;
        this.typeName = typeName;
    }

    @Override
    public Void handle(XmlElement elem, List meta) {
        if (elem.getBoolean("exists")) {
            status.clear();
        } else {
            status.setMessage(typeName + " is not a valid type.");
        }

        return null;
    }
}
