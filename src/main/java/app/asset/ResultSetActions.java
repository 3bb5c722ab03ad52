/*
 * Builds the action menu for a query's result set. Download-as-archive and destroy are always
 * added in that order, and send-to-sink is added last.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

public class ResultSetActions {

    public static ItemGroup2 createActions(WindowProvider wp, AssetQueryBuilder query, List selected, Collection sinks) {
        // Every action receives the same window provider and query, so all of them work on the
        // same result set.
        ItemGroup2 menu = new ItemGroup2();
        menu.addChild(new DownloadArchiveAction(wp, query));
        menu.addChild(new DestroyAssetsAction(wp, query));

        // this action only appears if we have some sinks
        if (CollectionUtils.isNotEmpty(sinks)) {
            menu.addChild(new SendToSinkAction(wp, query, sinks));
        }
        return menu;
    }
}
