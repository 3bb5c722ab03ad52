/*
 * Passes a type.exists reply back to TypeProvider's ContainsHandler.
 */
package app.asset;

import java.util.List;

class TypeExistsCallback3 implements ServiceHandler {
    final ContainsHandler handler;
    final String typeName;
    final TypeProvider provider;

    TypeExistsCallback3(TypeProvider provider, ContainsHandler handler, String typeName) {
        this.provider = provider;
        this.handler = handler;
        this.typeName = typeName;
    }

    @Override
    public Void handle(XmlElement xe, List attachments) {
        // The checked name is returned together with the reply's exists flag.
        handler.onResult(typeName, xe.booleanValue("exists"));
        return null;
    }
}
