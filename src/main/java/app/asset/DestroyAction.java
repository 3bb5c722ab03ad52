/*
 * List action that runs over every item: each item's shareable gets its own DestroyCallback2
 * through onValue, so the caller's callback receives each item's result separately rather than one
 * combined result.
 */
package app.asset;

import java.util.List;

public class DestroyAction extends ListActionBase {

    public DestroyAction(List shares, List targets) {
        super(shares, targets);
    }

    /**
     * Requests a underlying share is destroyed.
     */
    @Override
    public void execute(ResultCallback2 callback) {
        for (NamedObject target : (List<NamedObject>) getItems()) {
            Shareable shareable = (Shareable) target.getValue();
            shareable.onValue(new DestroyCallback2(this, target, callback));
        }
    }
}
