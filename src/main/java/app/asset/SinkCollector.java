/*
 * Maps each sink child of a service result to a ParserRegistry through SinkMapper; a null result
 * gives null.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

class SinkCollector implements ServiceHandler {

    @Override
    public Collection handle(XmlElement result, List args) {
        if (result == null) {
            return null;
        }
        return result.selectList("sink", new SinkMapper(this));
    }
}
