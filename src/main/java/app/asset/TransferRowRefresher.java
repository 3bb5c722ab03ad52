/*
 * Refreshes one transfer row on the UI thread: file name, progress bar, current and average rate,
 * count, and a properties line of key: value pairs separated by spaces.
 */
package app.asset;

import java.util.Iterator;
import java.util.Map;

class TransferRowRefresher implements Runnable {

    final TransferTaskRow owner;

    TransferRowRefresher(TransferTaskRow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.nameText.setText(owner.getFileName());
        owner.updateProgress();
        // describeCurrentRate also rewrites the status pane and records this sample as the base
        // for the next one.
        owner.rateText.setText(owner.describeCurrentRate());
        owner.averageRateText.setText(owner.describeAverageRate());
        owner.countText.setText(owner.describeCount());
        String properties = "";
        Map<String, String> map = owner.task.getProperties();
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                properties += pairs.getKey() + ": " + pairs.getValue() + " ";
                // Each entry is removed from the returned map after it is appended to the text.
                it.remove();
            }
        }
        owner.propertiesText.setText(properties);
    }
}
