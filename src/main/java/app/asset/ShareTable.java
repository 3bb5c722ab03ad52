package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Window;

/**
 * Pane that shows shares in a single-select table, with the page size as the load limit.
 */
public class ShareTable extends StackPane {

    DataTable table;

    private DataProvider loader;

    TaskListenerGroup store;

    private int pageSize;

    long offset;

    ListShareables scheduler = new ListShareables();

    Map rowIndex;

    ItemResolver context;

    public ShareTable() {
        // The fetcher starts out disabled.
        this.scheduler.setCaching(false);
        this.loader = new ShareLoader(this);

        this.store = new TaskListenerGroup();
        // An effectively unbounded page size, so one load can return every share.
        this.pageSize = Integer.MAX_VALUE;

        try {
            buildLayout();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void buildLayout() {
        // Setup the layout
        this.table = new ShareTableView(this, new SortableDataSource(getLoader(), new ShareRowMapper(this)), ScrollPolicy.BOTH);
        this.table.setLoadingEnabled(true);
        this.table.addColumn("id", "ID", "The identifier for the share.");
        this.table.addColumn("type", "Type", "The type of the share.");
        CellModel nameColumn = new CellModel("name", "Name", "The name of the share.");
        nameColumn.setWidth(90.0);
        this.table.addColumnSpec(nameColumn);
        this.table.setRowHeight(11);
        this.table.setLimit(getPageSize());
        this.table.setBusy(false);
        this.table.setLoadingNode(new Text("Loading ..."));

        // One at a time.
        this.table.setMultiSelect(false);

        // Subscribe to the table events
        this.table.setCellStyler(new ShareUpdateListener(this));
        this.table.setRowListener(new ShareSelectListener(this));
        this.table.setItemListener(new ShareRemoveListener(this));

        // Setup the context menu
        this.table.setContextMenuHandler(new ShareMenuFactory(this));

        // The row index is created before reload, so beforeLoad can clear it on the first load.
        this.rowIndex = new HashMap();
        getChildren().add(this.table);

        // Loading starts as soon as the layout is built.
        this.table.reload();
    }

    public int getPageSize() {
        return this.pageSize;
    }

    protected DataProvider getLoader() {
        return this.loader;
    }

    /**
     * Valid only after the pane has been added to a scene; otherwise getScene returns null.
     */
    Window getWindow() {
        return getScene().getWindow();
    }

    /*
     * App entry points
     */
    protected void addShare(DescribeShareable share) {
        this.store.fireStarted(share);
    }

    protected void removeShare(DescribeShareable share) {
        this.store.fireCancelled(share);
    }

    protected void updateShare(DescribeShareable share) {
        this.store.fireFailed(share);
    }

    protected void refreshShare(DescribeShareable share) {
        this.store.fireCompleted(share);
    }

    /*
     * Event handling
     */
    public void setFilter(TaskListener listener) {
        this.store.addListener(listener);
    }

    /*
     * Lookup
     */
    public DataTable getTable() {
        return this.table;
    }
}
