/*
 * Menu item that sends the query's result set to one of the given sinks.
 */
package app.asset;

import java.util.Collection;

public class SendToSinkAction extends SettingItem {
    public SendToSinkAction(WindowProvider window, AssetQueryBuilder query, Collection sinks) {
        super("Send to sink", "Transfer and transcode to a sink", new SendToSinkCommand(window, query, sinks));
    }
}
