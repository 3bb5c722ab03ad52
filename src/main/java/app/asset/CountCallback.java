/*
 * Receives the count reply for AssetDestroyDialog and passes the number to onCountResult.
 */
package app.asset;

import java.util.List;

class CountCallback implements ServiceHandler {
    final AssetDestroyDialog owner;

    CountCallback(AssetDestroyDialog owner) {
        this.owner = owner;
    }

    @Override
    public Void handle(XmlElement coutElement, List attachments) {
        // A missing reply element counts as zero.
        if (coutElement == null) {
            this.owner.onCountResult(0L);
            return null;
        }
        // A reply without a value also gives zero.
        long count = coutElement.longValue("value", 0L);
        owner.onCountResult(count);
        return null;
    }
}
