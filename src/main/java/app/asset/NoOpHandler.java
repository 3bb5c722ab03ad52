/*
 * Service handler that ignores every response and returns null. INSTANCE is a shared instance.
 */
package app.asset;

import java.util.List;

public class NoOpHandler implements ServiceHandler {

    public static final NoOpHandler INSTANCE = new NoOpHandler();
    
    @Override
    public Void handle(XmlElement xe, List response) {
        return null;
    }

}
