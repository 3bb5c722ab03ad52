/*
 * Requests template metadata for one or more namespace ids. The constructor stores the list and
 * keeps its last id, fetchMeta builds an explorer query OR-ing those ids and sends it with action
 * get-meta, and MetaHandler wraps the reply using that last id.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

public class MetaRequest {
    private List namespaceIds;
    long namespaceId;

    public MetaRequest(Namespace namespace) {
        // The single namespace's id goes into a one-element list, so it becomes both the filter
        // and namespaceId.
        this(CollectionUtils.asList(new Long[] { namespace.getId() }));
    }

    public MetaRequest(List namespaceIds) {
        this.namespaceIds = namespaceIds;
        // Takes the last element; an empty list leaves the id unset and fetchMeta handles it.
        if (!CollectionUtils.isNullOrEmpty(namespaceIds)) {
            this.namespaceId = ((Long) namespaceIds.get(namespaceIds.size()-1)).longValue();
        }
    }

    public Future fetchMeta() {
        // With no ids, no service call is made and a ConstantFuture is returned instead.
        if (CollectionUtils.isNullOrEmpty(this.namespaceIds)) {
            return new ConstantFuture();
        }
        String query = "xpath(arc.gui.client:application-template/app,false) = 'explorer' and " + buildNamespaceFilter();

        ArgWriter args = SessionManager.newRequest();
        args.put("where", query);
        args.put("action", "get-meta");

        return AssetServices.query.newCall(args.build(), new MetaHandler(this));
    }

    /**
     * For ids [3,7] this yields "(xpath(...namespace-id,false) = '3' or
     * xpath(...namespace-id,false) = '7')".
     */
    private String buildNamespaceFilter() {
        StringBuilder builder = new StringBuilder("(");
        String nextPhrase = "";

        for (Iterator i = this.namespaceIds.iterator(); i.hasNext();) {
            Long id = (Long) i.next();
            builder.append(nextPhrase);
            builder.append("xpath(arc.gui.client:application-template/namespace-id,false) = '" + id + "'");
            nextPhrase = " or ";
        }
        builder.append(")");

        return builder.toString();
    }
}
