/*
 * Handles the reply to AssetStateMonitor's time request, passing each returned stored time to
 * updateAsset.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

class StateChangeHandler implements ValidationHandler {

    @Override
    public void onResult(XmlElement reply) {
        List l = reply.selectList("stime");
        if (l != null) {
            try {
                Iterator i = l.iterator();
                while(i.hasNext()) {
                    XmlElement e = (XmlElement)i.next();
                    // Each stime element carries the asset id as an attribute and the stored time
                    // as its value.
                    long assetId = e.longValue("@id");
                    long modId = e.asLong();
                    AssetStateMonitor.updateAsset(assetId, modId);

                }
            } catch(Throwable e) {

            }
        }
        // Cleared after parsing, even when parsing stopped partway, so the next refresh is not
        // blocked.
        AssetStateMonitor.refreshing = false;

    }

    @Override
    public boolean onError(Throwable error) {
        // Also cleared on error, so polling resumes on the next tick.
        AssetStateMonitor.refreshing = false;
        return (true);

    }
}
