/*
 * Turns a get-meta query result into a ResultSet tagged with the requesting MetaRequest's
 * namespace id.
 */
package app.asset;

import java.util.List;

class MetaHandler implements ServiceHandler {
    final MetaRequest request;

    MetaHandler(MetaRequest request) {
        this.request = request;
    }

    @Override
    public ResultSet handle(XmlElement result, List errorTokens) {
        // namespaceId is the last id in the request's list, so for [3,7] the ResultSet gets 7.
        return new ResultSet(request.namespaceId, result);
    }
}
