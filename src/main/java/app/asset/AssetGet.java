/*
 * Fetches one asset by id and wraps its XML with that id, through the NamedObject overrides for
 * arguments, service name and result parsing. It also offers a static query for explorer templates
 * filtered by criteria.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;

public class AssetGet extends NamedObject {
    private long id;

    @Override
    protected void buildArgs(ArgWriter args) {
        args.put("id", this.id);
        args.addFlag("content-as-xml", true);
    }

    @Override
    protected String describeService() {
        return "asset.get";
    }

    @Override
    protected AssetContent2 parseResult(XmlElement result) {
        // The id kept on this object is paired with the element at the path asset/xml under the
        // service result.
        return new AssetContent2(this.id, result.child("asset/xml"));
    }

    @Override
    public String typeName() {
        return "template";
    }

    @Override
    public String identity() {
        return String.valueOf(this.id);
    }

    /**
     * Each criterion must be a String, or the cast throws ClassCastException; criteria ["a","b"]
     * yield "...= 'explorer' and (xpath(...criteria,false) = 'a' or xpath(...criteria,false) =
     * 'b')".
     */
    public static Future queryByCriteria(Collection criteria, Mapper callback) {
        ArgWriter args = SessionManager.newRequest();
        String query = "xpath(arc.gui.client:application-template/app,false) = 'explorer'";
        // When the criteria collection counts as empty, the query keeps only the application
        // filter.
        if (CollectionUtils.isNotEmpty(criteria)) {
            query = query + " and (";
            String nextPhrase = "";
            Iterator i = criteria.iterator();
            while (i.hasNext()) {
                String crit = (String) i.next();
                query = query + nextPhrase + "xpath(arc.gui.client:application-template/criteria,false) = '" + crit + "'";
                // The first term gets no separator, and every later term is joined with " or ".
                nextPhrase = " or ";
            }
            query = query + ")";
        }
        args.put("where", query);
        args.put("size", 1);
        return AssetServices.query.newCall(args.build(), new CallbackAdapter(callback));
    }
}
