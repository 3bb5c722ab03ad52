package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.text.Text;
import javafx.stage.Window;

/**
 * This component presents a scrollable list of assets from the server.
 */
public class AssetListPane extends PagedAssetView implements Observable {
    /**
     * The table of asset rows.
     */
    DataTable list;

    /**
     * Created in configure. Nothing else is done with it here.
     */
    Map rowCache;

    /**
     * True if multiple selection is enabled.
     */
    private boolean multiSelect;

    private List selectionListeners;

    /**
     * Reported by isObserved().
     */
    private boolean loaded;

    private Tagged filter;

    /**
     * The formatter registry passed on to the table.
     */
    ItemResolver sorter;

    /**
     * Set once and not read in this file.
     */
    private boolean ready = true;

    /**
     * @param query The query whose matching assets are listed.
     * @param settings The configuration of the list pane columns.
     * @param multiSelect True if multiple selection is supported.
     * @param filter The provider passed on to the table.
     */
    public AssetListPane(QueryFilter query, MetaRegistry settings, boolean multiSelect, Tagged filter) {
        // The filter must be stored before configure, because configure reads it when it builds
        // the table.
        super(query, settings);
        setFilterValue(filter);
        configure(settings, multiSelect, true);
    }

    /**
     * This builds and sets up the table. loading is used as the table's initial busy state. The
     * constructor passes true.
     */
    private void configure(MetaRegistry settings, boolean multiSelect, boolean loading) {
        this.multiSelect = multiSelect;
        this.list = new SearchResultTable(this, new SortableDataSource(getPageLoader(), new ItemConverter(this)), ScrollPolicy.BOTH);

        // With no filter, the table keeps its default provider.
        if (filter != null) {
            list.setProvider(filter);
        }

        list.setLoadingEnabled(true);
        list.setRowHeight(11);
        list.setLimit(getPageSize());
        list.setBusy(loading);
        list.setLoadingNode(new Text("Loading ..."));

        // Multi-select on the table is always true. The multiSelect argument is only stored in the
        // field.
        list.setMultiSelect(true);
        list.setSelectionListener(new SearchUpdateListener(this));
        list.setOpenListener(new SearchRemoveListener(this));
        list.setClickListener(new SearchSelectListener(this));
        list.setContextMenuHandler(new SearchMenuFactory(this));
        list.setHeaderListener(new SearchEventHandler(this));
        // The cache is reset to empty on every configure.
        this.rowCache = new HashMap();

        // Load the settings data if it is available.
        if (settings != null && !settings.isEmpty()) {
            loadData(settings);
        }

        // Observers are created lazily in addObserver, and removeObserver treats null as empty.
        this.selectionListeners = null;
        this.loaded = false;
        this.list.setCellListener(new SearchValueHandler(this));
        super.getChildren().add(list);

        // The first page request goes out through the page loader at offset 0.
        list.reload();
    }

    public void setSorter(ItemResolver sorter) {
        this.sorter = sorter;
        list.setFormatterRegistry(sorter);
    }

    @Override
    public boolean isObserved() {
        return loaded;
    }

    private void setFilterValue(Tagged filter) {
        this.filter = filter;
    }

    @Override
    public void addObserver(Callback4 listener) {
        // The observer list is created on the first add.
        if (selectionListeners == null) {
            this.selectionListeners = new ArrayList();
        }

        this.selectionListeners.add(listener);
    }

    @Override
    public void removeObserver(Callback4 listener) {
        if (selectionListeners == null) {
            return;
        }

        this.selectionListeners.remove(listener);
    }

    protected void loadData(MetaRegistry settings) {
        loadDataWithWidths(settings, null);
    }

    protected void loadDataWithWidths(MetaRegistry settings, double[] columnWidths) {
        // Deferred to the UI thread. widths may be null, and then type-based defaults are used.
        UiThread.runLater(new RowLoadTask(this, settings, columnWidths));
    }

    protected void onDataLoaded() {
    }

    /**
     * Default widths: date type with time 120, date without time 60, any other type 100.
     */
    static int columnWidthFor(DataType type) {
        if (type.equals(DateType.DEFAULT_ALIAS)) {
            // The cast depends on equals matching only DateType instances.
            if (((DateType) type).isTimeEnabled()) {
                return 120;
            }

            return 60;
        }

        return 100;
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        // Called by scrollTo after the offset changes, so the table re-requests its pages.
        list.reloadPreserving(isLoading);
    }

    protected void onLoadStart() {
    }

    protected void onRangeChanged(long min, long max, long total) {
    }

    public void setColumnWidth(int columnIndex, int width) {
        list.setColumnWidth(columnIndex, width);
    }

    /**
     * Returns the current window which hosts this node.
     * 
     * @return The host window.
     */
    Window getWindow() {
        // This throws if the node is not attached to a scene.
        return getScene().getWindow();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        this.list.setMultiSelect(multiSelect);
    }

    public void refresh() {
        list.scheduleUpdate();
    }
}
