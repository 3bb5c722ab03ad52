/*
 * Receives the names of the assets to be moved, builds a count query for assets in the target
 * namespace whose name is any of them, narrowed by the query's not(...) clause, and passes the
 * count with the names to DuplicateNameCountCallback. The other fields carry assets, title,
 * message and flag to the later dialogs.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.scene.text.TextFlow;

class DuplicateNameCheck implements ValidationHandler
{
    final List assets;

    /**
     * Title of the confirmation dialog.
     */
    final String quotedNames;

    /**
     * Confirmation message.
     */
    final TextFlow messageFlow;

    final boolean showDialog;

    /**
     * Owning handler.
     */
    final CollectionMoveHandler2 owner;

    DuplicateNameCheck(CollectionMoveHandler2 parent, List A, String quoted, TextFlow m,boolean showDialog)
    {
        owner = parent;
        assets = A;
        quotedNames = quoted;
        messageFlow = m;
        this.showDialog = showDialog;
    }

    @Override
    public void onResult(XmlElement e)
    {
        // Got our name list
        Collection names = e.values("name");
        // Example: names a and it's join to a','it\'s, which is wrapped below into 'a','it\'s'; an
        // empty list gives ''.
        StringBuilder joined = new StringBuilder();
        Iterator it = names.iterator();
        while(it.hasNext()) {
            joined.append(escapeLiteral(String.valueOf(it.next())));
            if(it.hasNext()) {
                joined.append("','");
            }
        }
        String quoted =
            "'"+joined+"'";

        ArgWriter query = SessionManager.newRequest();

        String where =
            "namespace = '"+escapeLiteral(String.valueOf(owner.targetCollection.getPath()))+"'"+
                " and name in {"+quoted+"}"+
                " and not(asset in collection (asset collection has unique name index))";

        query.put("where",where);
        query.put("action","count");

        AssetServices.query.invoke(query.build(),new DuplicateNameCountCallback(this,names)
        );
    }
    
    @Override
    public boolean onError(Throwable t)
    {
        return false;
    }

    private static String escapeLiteral(String s)
    {
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added before a quote would itself be doubled, leaving the quote open. Example: a\b'c
        // becomes a\\b\'c.
        return s.replace("\\","\\\\").replace("'","\\'");
    }

}
