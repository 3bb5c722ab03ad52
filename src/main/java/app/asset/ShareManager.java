/*
 * Process-wide singleton linking share actions to the visible share table and content pane.
 * setView must be called before removeShare and setSink before publishShare, since both methods
 * dereference them.
 */
package app.asset;

import java.util.Iterator;

public class ShareManager {

    public static final ShareManager INSTANCE = new ShareManager();

    private ShareTable view;

    private ContentPane sink;

    public void setView(ShareTable view) {
        this.view = view;
    }

    public ShareTable getView() {
        return this.view;
    }

    public void setSink(ContentPane sink) {
        this.sink = sink;
    }

    public void publishShare(DescribeShareable share) {
        share.clearValue();
        this.sink.replaceWith(share);
    }

    public void removeShare(DescribeShareable share) {
        DataTable table = getView().getTable();
        // Stops at the first row whose value equals the share by equals, so at most one row is
        // removed.
        for (Iterator iterator = table.getItems().iterator(); iterator.hasNext();) {
            DataRow row = (DataRow) iterator.next();
            DescribeShareable item = (DescribeShareable) row.getValue();
            if (item.equals(share)) {
                table.getItems().remove(row);
                break;
            }
        }
    }

}
