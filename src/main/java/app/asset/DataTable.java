/*
 * A TableView whose rows come from a DataProvider and whose columns are built from CellModel
 * specs. A load cancels the previous timer and schedules a ClearTask after one second. It then
 * calls the beforeLoad hook and, when the source is a ValueListener and a sort key is pending,
 * passes the sort state. Finally it asks the source for the current offset/total window with a
 * DataLoadListener. publishResults swaps in the results on the UI thread. Rows come from
 * RowFactory. A formatter registry, TypeRegistry by default, supplies drag images for row values.
 * Optional drop handling highlights the table by how well the first dragged file fits.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;
import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.Image;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;

/**
 *  A general-purpose table component.
 */
public class DataTable extends TableView {

    private Tagged provider;

    /**
     * Package-private; written here only by setBusy.
     */
    boolean busy;

    /**
     * Row count asked for on the first load, while the window is unset; 0 until setLimit is
     * called.
     */
    private int limit;

    /**
     * Where rows are loaded from; setRecordsAndLoad replaces it with a ListDataProvider, and the
     * no-argument constructor leaves it null.
     */
    private DataProvider source;

    private ScrollPolicy scrollPolicy;

    private int rowHeight;

    private boolean selectionEnabled = true;

    /**
     * Sort key handed to a ValueListener source on each load when not null; lazy is passed along
     * as its ascending flag.
     */
    private Object pendingState;

    private boolean lazy;

    /**
     * Start of the requested window; -1 means unset, and the first load sets it to 0 and total to
     * limit.
     */
    private long offset = -1;

    private long total = -1;

    private long loadStart;

    Node loadingNode;

    Node emptyNode;

    /**
     * Timer of the latest load; replaced on every load after the old one is cancelled.
     */
    Timer loadTimer;

    private FuzzyEvaluator dropHandler;

    EventCallback openListener;

    /**
     * CellModel specs kept in the same order as getColumns(), so setColumnWidth can use one index
     * for both.
     */
    private List columnSpecs;

    DialogListener selectionListener;

    EventCallback clickListener;

    /**
     * Resolves a TypeHandler for a row value; starts as TypeRegistry.getInstance() and may be set
     * to null, in which case no handler is found.
     */
    private ItemResolver formatterRegistry;

    /**
     * Handler registered by setContextMenuHandler, kept so the next call can remove it.
     */
    private EventHandler contextMenuHandler;

    public DataTable() {
        this(null, ScrollPolicy.AUTO);
    }

    public DataTable(DataProvider source, ScrollPolicy scrollPolicy) {
        this.loadStart = 0;
        this.loadingNode = new Label("Loading..");
        this.emptyNode = new Label("No results");
        this.source = source;
        this.scrollPolicy = scrollPolicy;

        showEmptyPlaceholder();
        formatterRegistry = TypeRegistry.getInstance();
        // Each row gets its own click and drag handlers from RowFactory; the table also gets a
        // click handler and a selection listener.
        setRowFactory(new RowFactory(this));
        installClickHandler();
        addSelectionListener();
    }

    private TypeHandler findRenderer(Object value) {
        if (formatterRegistry != null) {
            final TypeHandler formatter = formatterRegistry.find(value);
            if (formatter != null) {
                return formatter;
            }
        }
        return null;
    }

    /**
     * Drag image for a row, falling back step by step: a row with no item or no formatter is
     * snapshotted as drawn, and a formatter with no drag snapshot yields a label of its display
     * name.
     */
    Image snapshotRow(TableRow view) {
        final DataRow dataRow = (DataRow) view.getItem();

        if (dataRow == null) {
            return view.snapshot(null, null);
        }
        final Object value = dataRow.getValue();
        final TypeHandler formatter = findRenderer(value);

        if (formatter == null) {
            return view.snapshot(null, null);
        }
        NodeSnapshot snapshot = formatter.getDragSnapshot(value);

        if (snapshot == null) {
            String label = formatter.getDisplayName(value);

            snapshot = new NodeSnapshot(null, new Label(label));
        }
        return snapshot.snapshot();
    }

    Context selectedSnapshot() {
        return Context.fromValues(getSelectedValuesOrNull());
    }

    /**
     * Returns null, not an empty list, when nothing is selected; otherwise maps each selected row
     * through ValueMapper.
     */
    List getSelectedValuesOrNull() {
        ObservableList list = getSelectionModel().getSelectedItems();

        if (CollectionUtils.isNullOrEmpty(list)) {
            return null;
        }
        return CollectionUtils3.map(list, new ValueMapper(this));
    }

    /**
     * Shows the empty node as placeholder when this object has an empty item list.
     */
    void showEmptyPlaceholder() {
        placeholderProperty().set(emptyNode);
    }

    protected void onDataLoaded(long offset, long total, long limit, List recs) {
    }

    /**
     * Hook run by loadWithOptions after the timer is scheduled and before the source is asked for
     * data; empty here so subclasses can override it.
     */
    protected void beforeLoad() {
    }

    public void setProvider(Tagged provider) {
        this.provider = provider;
    }

    public void setLoadingEnabled(boolean flag) {
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setRowHeight(int height) {
        this.rowHeight = height;
    }

    public void setMultiSelect(boolean flag) {
        getSelectionModel().setSelectionMode(flag ? SelectionMode.MULTIPLE : SelectionMode.SINGLE);
    }

    public void setSelectionListener(DialogListener styler) {
        this.selectionListener = styler;
    }

    private void addSelectionListener() {
        getSelectionModel().selectedItemProperty().addListener(new SelectionChangeListener(this));
    }

    private void installClickHandler() {
        setOnMouseClicked(new RowClickHandler2(this));
    }

    public void setClickListener(EventCallback cb) {
        this.clickListener = cb;
    }

    public void setOpenListener(EventCallback cb) {
        this.openListener = cb;
    }

    /**
     * The value of the selected row; null when no row is selected.
     */
    public Object getCurrentValue() {
        DataRow row = (DataRow) getSelectionModel().getSelectedItem();
        return row == null ? null : row.getValue();
    }

    public List getSelectedValues() {
        return CollectionUtils3.mapSafe(getSelectionModel().getSelectedItems(), new ItemValueMapper(this));
    }

    /**
     *  Replaces the context menu handler of the table; a null supplier only removes the current one.
     */
    public void setContextMenuHandler(ValueSupplier mapper) {
        // Removing first keeps at most one handler installed through this method.
        if (contextMenuHandler != null) {
            removeEventHandler(ContextMenuEvent.CONTEXT_MENU_REQUESTED, contextMenuHandler);
            contextMenuHandler = null;
        }
        if (mapper == null) {
            return;
        }
        contextMenuHandler = new ListGridContextMenuHandler(this, mapper);
        addEventHandler(ContextMenuEvent.CONTEXT_MENU_REQUESTED, contextMenuHandler);
    }

    public TableRow createRow(Object data) {
        return null;
    }

    public void setCellListener(ItemFlag listener) {
    }

    public void setHeaderListener(ItemMarker listener) {
    }

    public void setFormatterRegistry(ItemResolver registry) {
        this.formatterRegistry = registry;
    }

    private void resetState() {
    }

    void scheduleRefresh() {
        UiThread.runLater(new ClearTask2(this));
    }

    /**
     * Loads with no filter; reloadPreserving passes its flag on as the clear argument.
     */
    public void reload() {
        load(null, false);
    }

    public void reloadPreserving(boolean flag) {
        load(null, flag);
    }

    public void load(DataFilter filter, boolean flag) {
        loadWithOptions(filter, flag, true);
    }

    public void loadWithOptions(DataFilter filter, boolean clear, boolean flag2) {
        resetState();
        loadStart = 0;
        // Cancelling drops the task the previous load scheduled, so only the latest load's
        // ClearTask can run.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        loadTimer = new Timer();
        // Timer delays are in milliseconds, so ClearTask runs one second after the load starts.
        loadTimer.schedule(new ClearTask(this), 1000);
        beforeLoad();
        // Reattach state.

        if ((source instanceof ValueListener) && (pendingState != null)) {
            ((ValueListener) source).setSortKey(pendingState);
            ((ValueListener) source).setAscending(lazy);
        }
        // Example: after setLimit(50) the first load requests offset 0 and 50 rows; later loads
        // reuse whatever offset and total hold.
        if (offset == -1) {
            offset = 0;
            total = limit;
        }
        source.load(filter, offset, total, new DataLoadListener(this));
    }

    void publishResults(long offset, long total, long limit, Collection records, final DataLoadAction action) {
        ObservableList items;

        // Null records stay null; otherwise they are copied into a new observable list, which
        // ListReplaceTask installs on the UI thread.
        if (records == null) {
            items = null;
        } else {
            items = FXCollections.observableArrayList(records);
        }
        UiThread.runLater(new ListReplaceTask(this, action, items));
    }

    public void setRecords(List recs) {
        setRecordsAndLoad(recs, false);
    }

    public void setRecordsAndLoad(List recs, boolean flag) {
        // The given list becomes the source, and a load starts at once with clear set.
        source = new ListDataProvider(recs);
        loadWithOptions(null, true, flag);
    }

    boolean isInteractive() {
        return true;
    }

    void refreshInteractive(boolean interactive) {
        if (interactive) {
            isInteractive();
        }
    }

    public void scheduleUpdate() {
        UiThread.runLater(new ListClearTask(this));
    }

    public void setLoadingNode(Node node) {
        this.loadingNode = node;
    }

    public void setEmptyNode(Node node) {
        this.emptyNode = node;
        // The placeholder holds the node object itself, so setting the field alone would not
        // change what is shown.
        showEmptyPlaceholder();
    }

    public CellModel addColumn(Object bindingVariable, String headerText, String footerText) {
        // Passes null as footer text and renders cells with a TextNodeFactory.
        return addColumnWithHandler(bindingVariable, headerText, null, new TextNodeFactory(this));
    }

    public CellModel addColumnWithHandler(Object bindingVariable, String headerText, String footerText, CellRenderer formatter) {
        // Width 0 leaves the column's preferred width at its default; see createTableColumn.
        return addColumnWithWidth(bindingVariable, headerText, footerText, formatter, 0);
    }

    public CellModel addColumnWithWidth(Object bindingVariable, String headerText, String footerText,
                                        CellRenderer formatter, double width) {
        CellModel model = new CellModel(bindingVariable, headerText, footerText, formatter);

        model.setWidth(width);
        return addColumnSpec(model);
    }

    public CellModel addColumnSpec(CellModel model) {
        // Created on first use; specs and columns are appended together so their indexes stay
        // aligned.
        if (columnSpecs == null) {
            columnSpecs = new ArrayList();
        }
        columnSpecs.add(model);
        getColumns().add(createTableColumn(model));
        return model;
    }

    TableColumn createTableColumn(CellModel model) {
        TableColumn column = new TableColumn();

        // The header shows the model's node rather than text, and sorting is turned off for every
        // column built here.
        column.setGraphic(model.getNode());
        column.setSortable(false);

        double width = model.getWidth();

        // Only positive widths are applied.
        if (width > 0) {
            column.setPrefWidth(width);
        }
        if (model.getTitle() != null) {
            TooltipUtils.installTooltip(model.getNode(), model.getTitle());
        }
        column.setCellValueFactory(new CellValueFactory(this, model));
        column.setCellFactory(new CellFactory(this));
        return column;
    }

    public void setDropHandler(FuzzyEvaluator handler) {
        // A null handler is ignored, leaving any earlier handler and drag listeners in place.
        if (handler == null) {
            return;
        }
        dropHandler = handler;
        setOnDragOver(new DragHandler(this));
        setOnDragExited(new DragOverHandler(this));
        setOnDragDropped(new DropHandler(this));
    }

    void handleDrop(DragEvent event) {
        // Clears the highlight set during drag-over before handing the files to the drop handler.
        setEffect(null);
        List files = DragboardUtils.getFiles(event.getDragboard());
        dropHandler.bindEvaluation(this, files, new EmptyChangeListener(this));
    }

    void handleDragExit(DragEvent event) {
        setEffect(null);
    }

    void handleDragOver(DragEvent event) {
        List files = DragboardUtils.getFiles(event.getDragboard());

        if (CollectionUtils.isNullOrEmpty(files)) {
            return;
        }
        // Only the first file is evaluated.
        FuzzyResult fr = dropHandler.evaluate(files.get(0));

        // A "no" verdict consumes the event without accepting a transfer, so no drop is offered;
        // "yes" shows a green inner shadow, "maybe" a yellow one.
        if (fr.getFuzzy().no()) {
            event.consume();
            return;
        }
        Color color = Color.GREEN;

        if (fr.getFuzzy().maybe()) {
            color = Color.YELLOW;
        }
        event.acceptTransferModes(new TransferMode[]{TransferMode.COPY});
        InnerShadow emboss = new InnerShadow();

        emboss.setOffsetX(4);
        emboss.setOffsetY(4);
        emboss.setColor(color);
        setEffect(emboss);
    }

    public void setColumnSpecs(List specs) {
        // Null or empty clears both specs and columns. Otherwise the given list itself is kept, so
        // later addColumnSpec calls append to it, and all columns are rebuilt from it.
        if (CollectionUtils.isNullOrEmpty(specs)) {
            columnSpecs = null;
            getColumns().clear();
            return;
        }
        columnSpecs = specs;
        getColumns().setAll(CollectionUtils3.mapSafe(specs, new ColumnMapper(this)));
    }

    public void clearColumns() {
        getColumns().clear();
    }

    public void setColumnWidth(int index, int width) {
        int size = getColumns().size();

        // Indexes at or past the column count are ignored; the spec and the live column are
        // updated together.
        if (index >= size) {
            return;
        }

        CellModel spec = (CellModel) columnSpecs.get(index);

        spec.setWidth(width);

        TableColumn column = (TableColumn) getColumns().get(index);

        column.setPrefWidth(width);
    }

    public void setBusy(boolean flag) {
        busy = flag;
    }
}
