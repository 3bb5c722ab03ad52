/*
 * Adapts a Mapper to ServiceHandler, so that a service result is passed to the mapper and its
 * return value is handed back.
 */
package app.asset;

import java.util.List;

class CallbackAdapter implements ServiceHandler {
    final Mapper callback;

    CallbackAdapter(Mapper mapper) {
        this.callback = mapper;
    }

    @Override
    public Object handle(XmlElement result, List errorTokens) {
        // With no mapper this returns null, and errorTokens is never consulted.
        if (this.callback == null) {
            return null;
        }
        return this.callback.map(result);
    }
}
