package app.asset;

import arc.mf.model.asset.AssetSetRef;

import javafx.scene.layout.StackPane;

/**
 * This component presents a scrollable list of assets from the server.
 */
public abstract class PagedAssetView extends StackPane {
    /**
     * The data source which obtains data from the server.
     */
    private AssetDataSource dataSource;

    /**
     * The list of assets currently displayed.
     */
    AssetSetRef assetSetRef;

    /**
     * The current meta data store specifying how the assets are displayed.
     */
    private MetaRegistry settings;

    /**
     * The page loader.
     */
    private DataProvider pageLoader;

    /**
     * The listeners told of row clicks, opens, selection changes and page loads.
     */
    TaskListenerGroup rowListeners;

    /**
     * The current offset into the asset set used for fetching pages.
     */
    long offset;

    private int pageSize;

    /**
     * The order matters here: settings are defaulted, then onSettingsChanged runs, then
     * assetSetRef is built from the settings. onSettingsChanged runs before subclass fields are
     * set and before assetSetRef exists.
     */
    public PagedAssetView(QueryFilter query, MetaRegistry settings) {
        this.dataSource = new AssetDataSource(query);
        this.offset = 0;
        // A null settings argument is replaced by an empty registry, so this.settings is never
        // null.
        this.settings = settings == null ? new MetaRegistry() : settings;
        this.onSettingsChanged(this.settings);
        this.assetSetRef = new AssetSetRef(dataSource, new AssetMetaType(this.settings));
        // Caching is on. scrollTo calls invalidate before it changes the offset.
        this.assetSetRef.setCaching(true);
        this.pageLoader = new AssetPageLoader(this);
        this.rowListeners = new TaskListenerGroup();
        // Page size is fixed at 100. It caps the total reported to the table and the list limit.
        this.pageSize = 100;
    }

    /**
     * The cached set is invalidated before the offset changes, so the reload that onLoadingChanged
     * triggers fetches from the new offset.
     */
    public final void scrollTo(long offset, boolean isScrolling) {
        assetSetRef.invalidate();
        this.offset = offset;
        onLoadingChanged(isScrolling);
    }

    protected void onSettingsChanged(MetaRegistry settings) {
    }

    protected abstract void onLoadingChanged(boolean isLoading);

    protected DataProvider getPageLoader() {
        return this.pageLoader;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void addRowListener(TaskListener listener) {
        rowListeners.addListener(listener);
    }

    protected void onRowClicked(AssetMetaNode doc) {
        rowListeners.fireRowClicked(doc);
    }

    protected void onRowOpened(AssetMetaNode doc) {
        rowListeners.fireRowOpened(doc);
    }

    protected void onRowSelected(AssetMetaNode newDoc) {
        rowListeners.fireRowSelected(newDoc);
    }

    protected void onRowDeselected(AssetMetaNode doc) {
        rowListeners.fireRowDeselected(doc);
    }
}
