/*
 * Pane holding the share list. The constructor sets up a ListShareables scheduler, a ShareLoader
 * that pages through it and a listener group, then builds a single-select ShareTableView whose
 * rows come through ShareRowMapper. Its click, open, selection and menu events route back here and
 * on to the row listeners. offset shifts every requested range before fetching, and rowIndex maps
 * share ids to positions in the last loaded page.
 */
package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Window;

public class ShareTable extends StackPane {

    DataTable table;

    private DataProvider loader;

    TaskListenerGroup rowListeners;

    /**
     * Integer.MAX_VALUE means the page-size cap in LoadResultTask only applies beyond about 2.1
     * billion shares.
     */
    private int pageSize;

    /**
     * Added to every requested start in ShareLoader and subtracted from the scheduler total in
     * LoadResultTask; example: offset 100 and rows 0 to 50 fetch 100 to 150.
     */
    long offset;

    ListShareables scheduler = new ListShareables();

    Map rowIndex;

    ItemResolver context;

    public ShareTable() {
        this.scheduler.setCaching(false);
        this.loader = new ShareLoader(this);

        this.rowListeners = new TaskListenerGroup();
        this.pageSize = Integer.MAX_VALUE;

        // Any Throwable from building the layout is printed and not rethrown, so the constructor
        // always returns.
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
        this.table.setSelectionListener(new ShareUpdateListener(this));
        this.table.setClickListener(new ShareSelectListener(this));
        this.table.setOpenListener(new ShareRemoveListener(this));

        // Setup the context menu
        this.table.setContextMenuHandler(new ShareMenuFactory(this));

        // Must exist before reload below, since ShareTableView's load hooks clear and fill it.
        this.rowIndex = new HashMap();
        getChildren().add(this.table);

        this.table.reload();
    }

    public int getPageSize() {
        return this.pageSize;
    }

    protected DataProvider getLoader() {
        return this.loader;
    }

    /**
     * Only valid once the pane is in a scene; getScene() returns null before that.
     */
    Window getWindow() {
        return getScene().getWindow();
    }

    /*
     * App entry points
     */
    protected void onShareClicked(DescribeShareable share) {
        // Called from ShareSelectListener; these four entry points forward the share unchanged to
        // the row listener group.
        this.rowListeners.fireRowClicked(share);
    }

    protected void onShareOpened(DescribeShareable share) {
        this.rowListeners.fireRowOpened(share);
    }

    protected void onShareSelected(DescribeShareable share) {
        this.rowListeners.fireRowSelected(share);
    }

    protected void onShareDeselected(DescribeShareable share) {
        this.rowListeners.fireRowDeselected(share);
    }

    /*
     * Event handling
     */
    public void addRowListener(TaskListener listener) {
        // Listeners added here also receive the loading and loaded notices fired by ShareLoader
        // and LoadResultTask.
        this.rowListeners.addListener(listener);
    }

    /*
     * Lookup
     */
    public DataTable getTable() {
        return this.table;
    }
}
