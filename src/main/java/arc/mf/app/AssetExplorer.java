/*
 * Builds a JavaFX asset browser. createContent assembles the view once per root: a namespace tree
 * beside a paged asset table, a collapsible search panel and a transfer list below, all under a
 * loading overlay. A change of selected items reaches onItemsChanged, which calls setCurrentNode.
 * setCurrentNode moves the change listener to the new node and then either refreshes the search
 * panel's path stack or rewrites the shared AssetQueryBuilder and scrolls the table to its first
 * row. The query's default clause and context flag decide what the table lists. initLibraries
 * guards one-time setup with a static flag, and disposeRoot drops the view so the next
 * createContent call builds a fresh one.
 */
package arc.mf.app;

import app.asset.AssetDescriptor;
import app.asset.AssetEventRegistrar;
import app.asset.AssetExplorerErrorLogger;
import app.asset.AssetExplorerListener;
import app.asset.AssetIconManager;
import app.asset.AssetListPane;
import app.asset.AssetObject;
import app.asset.AssetProperty;
import app.asset.AssetQueryBuilder;
import app.asset.AssetSelectionHandler2;
import app.asset.AssetServices;
import app.asset.AssetUiInitializer;
import app.asset.BroadcastRegistry;
import app.asset.CenteredLongNodeFactory;
import app.asset.CollectionNodeFactory;
import app.asset.ColorPalette;
import app.asset.ColumnAdder;
import app.asset.Condition2;
import app.asset.ContentFactory;
import app.asset.ContentPane;
import app.asset.DateType;
import app.asset.Destination;
import app.asset.EventRegistry;
import app.asset.ExplorerActionHandler;
import app.asset.ExplorerLifecycle;
import app.asset.ExplorerLoader;
import app.asset.ExplorerPanelProvider;
import app.asset.ExplorerRefresh;
import app.asset.ExplorerRefreshListener;
import app.asset.ExplorerSelectionListener;
import app.asset.Future;
import app.asset.IconButtons;
import app.asset.IdNodeFactory;
import app.asset.ImageSource;
import app.asset.ImporterRegistry;
import app.asset.ItemSupplier;
import app.asset.ItemTypeResolver;
import app.asset.LeftStringNodeFactory;
import app.asset.LibraryInitializer;
import app.asset.Log;
import app.asset.LogHub;
import app.asset.LongType;
import app.asset.MainApp;
import app.asset.MenuButtonBox;
import app.asset.MenuVisibilityHandler;
import app.asset.MetaRegistry;
import app.asset.Namespace;
import app.asset.NamespaceModule;
import app.asset.NamespaceType;
import app.asset.NoOpHandler2;
import app.asset.OverlayPane;
import app.asset.PermissionRegistry;
import app.asset.RequestLimits;
import app.asset.RightLongNodeFactory;
import app.asset.RootCollection;
import app.asset.SearchFields;
import app.asset.SearchPanel;
import app.asset.SelectionTransformer;
import app.asset.ServerVersion;
import app.asset.ServiceBootstrap;
import app.asset.SessionManager;
import app.asset.ShowSharesHandler;
import app.asset.TextStyles;
import app.asset.TransferListPane;
import app.asset.TreeDragPane;
import app.asset.UiThread;
import arc.gui.document.StyleSheetFactory;
import arc.gui.jfx.widget.icon.FontAwesomeIcon;
import arc.gui.jfx.widget.paging.PagingControl;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javafx.application.Application;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class AssetExplorer extends Application implements ContentFactory {

	/**
	 * Set after the first full run of initLibraries, so later calls only refresh permissions;
	 * static, so one flag for every instance in the JVM.
	 */
	private static boolean initialized = false;
	/**
	 * Cached view; createContent builds only while this is null, and disposeRoot clears it to
	 * force a rebuild.
	 */
	public Region root;
	/**
	 * Namespace rooted at "/" that feeds the tree; createContent cancels the previous one before
	 * rebuilding.
	 */
	private Namespace pathSource;
	private TreeDragPane assetTree;
	private OverlayPane loadingOverlay = OverlayPane.getInstance();
	public HBox toolbar;
	private Button searchToggle;
	/**
	 * True while the search panel sits in the toolbar; updateQuery uses it to choose between the
	 * panel's clause and no clause.
	 */
	private boolean searchPanelOpen;
	public AssetIconManager iconManager;
	public PagingControl pagingControl;
	/**
	 * Query shared with the asset table; its default clause and apply-context flag select which
	 * assets are listed.
	 */
	public AssetQueryBuilder query = new AssetQueryBuilder();
	public AssetListPane assetTable;
	private SearchPanel searchPanel;
	private MenuButtonBox resultActions;
	private Text statusText;
	/**
	 * Handle returned by currentNode.register; it is non-null only while a listener is attached,
	 * which is what detachListener and reattachListener test.
	 */
	private Object watchHandle;
	/**
	 * Node whose identity sets the query context and whose parent chain builds the search panel's
	 * path stack.
	 */
	private AssetObject currentNode;

	/**
	 * Sets the server version, then registers an error logger with LogHub and a lifecycle listener
	 * with SessionManager, each bound to this instance.
	 */
	public AssetExplorer() {
		ServerVersion.setVersion("4.12.003");
		LogHub.addListener(new AssetExplorerErrorLogger(this));
		SessionManager.addListener(new ExplorerLifecycle(this));
	}

	public static void initLibraries() {
		// The registrations below run once per JVM, but the permission refresh after the block
		// runs on every call.
		if (!initialized) {
			EventRegistry.clearFactories();
			BroadcastRegistry.registerBroadcasts();
			AssetUiInitializer.initialize();
			AssetServices.register();
			StyleSheetFactory.init();
			ImporterRegistry.init();
			RequestLimits.loadLimits();
			SearchFields.populate();
			LibraryInitializer.initialize();
			initialized = true;
		}
		PermissionRegistry.refresh(new NoOpHandler2());
	}

	private static void initServices() {
		ServiceBootstrap.initialize();
	}

	@Override
	public Region createContent() {
		// The layout is built only when no cached root exists. A failure while building is
		// reported and leaves root null, so the next call tries again.
		if (root == null) {
			searchPanelOpen = false;
			// close the previous namespace
			if (pathSource != null) {
				// Cancel errors are swallowed so a broken old namespace cannot stop the rebuild.
				try {
					pathSource.cancel();
				} catch (Throwable e) {
					// do nothing
				} // close
				pathSource = null;
			} // if
			try {
				// create the paging control
				pagingControl = new PagingControl(100, PagingControl.Size.MEDIUM, true, true, true);
				pagingControl.addNavigationListener(new AssetSelectionHandler2(this));
				HBox.setMargin(pagingControl, new Insets(2, 0, 0, 0));
				Future result = Destination.newParser().then(new ExplorerLoader(this));
				resultActions = new MenuButtonBox(result, "Result set actions");

				// createMainPanel places pagingControl, statusText and resultActions in its
				// footer, so all three must exist before it is called.
				statusText = new Text();
				TextStyles.setBold(statusText);
				TextStyles.setTextColor(statusText, ColorPalette.ORANGE_RED);
				ContentPane contentPane = createSplitContent();

				// createMainPanel also calls createColumns, which sets iconManager.
				Region region = createMainPanel(contentPane);
				toolbar = new HBox(5);

				VBox box = new VBox(5);

				// Equal preferred, minimum and maximum widths fix the panel at 280; it joins the
				// toolbar only when opened.
				searchPanel = new SearchPanel();
				searchPanel.setPrefWidth(280);
				searchPanel.setMinWidth(280);
				searchPanel.setMaxWidth(280);
				searchPanel.addChangeListener(new ExplorerRefreshListener(this));
				// search button
				searchToggle = IconButtons.create(FontAwesomeIcon.Icon.ANGLE_DOUBLE_RIGHT, 14, ColorPalette.GRAY_85);
				searchToggle.setMinSize(20, 20);
				searchToggle.setMaxSize(20, 20);
				searchToggle.setPadding(new Insets(2, 1, 2, 4));
				searchToggle.setTooltip(new Tooltip("Open search panel"));
				searchToggle.setOnAction(new ExplorerActionHandler(this));
				box.getChildren().add(searchToggle);

				toolbar.getChildren().add(box);
				// The ColumnAdder listener on this namespace's task receives contentPane.
				pathSource = new Namespace("/");
				pathSource.createTask().addListener(new ColumnAdder(this, contentPane));

				// split the main panel into three
				SplitPane pane = new SplitPane(toolbar, region, contentPane);
				pane.setPadding(new Insets(2));
				// Dividers at 0.35 and 0.80 give the toolbar, main panel and content pane about
				// 35%, 45% and 20% of the width.
				pane.setDividerPositions(0.35, 0.80);
				TransferListPane rr = new TransferListPane();

				SplitPane pane1 = new SplitPane(pane, rr);
				pane1.setOrientation(Orientation.VERTICAL);
				pane1.setPadding(new Insets(2));
				// The transfer list gets the bottom 20% of the height.
				pane1.setDividerPositions(0.80);
				StackPane pane2 = new StackPane();
				// Added last, so the overlay stacks above the split panes and covers them when
				// shown.
				pane2.getChildren().addAll(pane1, loadingOverlay);
				root = pane2;

			} catch (Throwable e) {
				LogHub.reportErrorWithMessage("Launching application", e);
			}
		}
		// create the services
		try {
			// Runs on every call, including when the cached root is returned; its errors are only
			// logged.
			initServices();
		} catch (Throwable e) {
			Log.error(e);
		}

		return root;
	}

	/**
	 * Toggles the search panel, turning it on and off.
	 */
	public void toggleSearch() {
		// After the panel is flipped, the query is rebuilt so the table matches the new mode;
		// query errors are reported, not thrown.
		if (searchPanelOpen) {
			hideSearchPanel();
		} else {
			showSearchPanel();
		} // if
		try {
			updateQuery();
		} catch (Throwable e) {
			LogHub.reportError(e);
		}

	}

	private void hideSearchPanel() {
		toolbar.getChildren().remove(searchPanel);
		ImageSource image = FontAwesomeIcon.Icon.ANGLE_DOUBLE_RIGHT.image(14, 14, ColorPalette.GRAY_85, null);
		searchToggle.setGraphic(image.createNode());
		searchToggle.setTooltip(new Tooltip("Open search panel"));
		// Once this is false, updateQuery stops taking its clause from the panel.
		searchPanelOpen = false;
	}

	private void showSearchPanel() {
		// turn the search panel on.
		toolbar.getChildren().add(0, searchPanel);
		ImageSource image = FontAwesomeIcon.Icon.ANGLE_DOUBLE_LEFT.image(14, 14, ColorPalette.GRAY_85, null);
		searchToggle.setGraphic(image.createNode());
		searchToggle.setTooltip(new Tooltip("Close search panel"));
		searchPanelOpen = true;
		try {
			// Seeds the panel with the current node's path; with no current node the stack is
			// empty.
			searchPanel.setStack(buildPathStack(currentNode));
		} catch (Throwable e) {
			LogHub.reportError(e);
		}

	}

	// construct a stack of treeitems for the path
	private static Stack buildPathStack(AssetObject fp) {
		// Returns identities from the root down, with the given node's identity on top: for C
		// under B under A, it pushes A, then B, then C.
		Stack stack = new java.util.Stack();
		pushPath(stack, fp);
		return stack;
	}

	// push a node onto the path stack
	private static void pushPath(Stack stack, AssetObject fp) {
		// Recursion reaches the parent before the push, so ancestors are pushed first; a null node
		// pushes nothing.
		if (fp == null) {
			return;
		} // if
		AssetObject parent = fp.getParent();
		if (parent != null) {
			pushPath(stack, parent);
		} // if
		stack.push(fp.getIdentity());
	}

	/**
	 * Updates the context based on the search panel data.
	 */
	public void updateQuery() {
		// With no current node, the query keeps its previous context.
		if (currentNode != null) {
			query.updateContext(currentNode.getIdentity());
		} // if
		// When open, the panel's query and deep-search flag drive the listing; when closed, the
		// clause is cleared and no context is applied.
		if (searchPanelOpen) {
			query.putDefaultClause(searchPanel.getQuery());
			query.setApplyContext(searchPanel.isDeepSearch());
		} else {
			query.putDefaultClause((String) null);
			query.setApplyContext(false);
		}

		// Returns the table to row 0 after any query change.
		assetTable.scrollTo(0L, false);
	}

	/**
	 * Method to set the current tree node and to update the list and panel to the results.
	 * 
	 * @param newItem
	 *            The item selected from the tree
	 */
	private void setCurrentNode(AssetObject newItem) {
		// reset the file listener
		detachListener();
		// set the new current node
		currentNode = newItem;

		// Runs after currentNode is reassigned, so the listener registers on the new node; the
		// earlier detach unregistered the old handle from the old node.
		attachListener();
		// update the query and refresh the pager
		if (searchPanelOpen) {
			// With the panel open, only its path stack is refreshed and the query is not rebuilt
			// here.
			searchPanel.setStack(buildPathStack(currentNode));
		} else {
			updateQuery();
		}
	}

	/**
	 * Builds the tree over the given namespace, refreshes and focuses it, then routes the
	 * supplier's item through setCurrentNode.
	 */
	public Region buildExplorer(Namespace pathSource, ContentPane contentPane) {
		SelectionTransformer selectionTransformer = new SelectionTransformer(this, contentPane);
		ItemSupplier assetSupplier = new CollectionNodeFactory(pathSource);
		AssetEventRegistrar.register();
		NamespaceModule.init();
		assetTree = new TreeDragPane(assetSupplier, selectionTransformer);

		// now refresh the items.
		assetTree.refresh();
		assetTree.requestFocus();

		setCurrentNode((AssetObject) assetSupplier.get());

		return assetTree;
	}

	public void onItemsChanged(List items) {
		// Expects at least one item and uses only the first, after clearing the icon cache.
		AssetObject fp = (AssetObject) items.get(0);
		this.iconManager.clear();
		setCurrentNode(fp);
	}

	private void attachListener() {
		// Root collections get no listener, which leaves watchHandle null.
		if (currentNode instanceof RootCollection) {
			return;
		} // if
		watchHandle = currentNode.register(Condition2.ALWAYS, new AssetExplorerListener(this));
	}

	private void detachListener() {
		// Does nothing when no listener is attached, as for a root collection.
		if (watchHandle != null) {
			currentNode.unregister(watchHandle);
			watchHandle = null;
		} // if
	}

	public void reattachListener() {
		// Re-registers only if a listener was attached, so a root collection stays unwatched.
		if (watchHandle != null) {
			detachListener();
			attachListener();
		}
	}

	public void reloadList(int reset, boolean clearCache) {
		// Runs the refresh through UiThread as a named task; reset and clearCache pass to
		// ExplorerRefresh unchanged.
		UiThread.execute("Asset explorer reload list", new ExplorerRefresh(this, reset, clearCache));
	}

	public ContentPane createSplitContent() {
		return new ContentPane();
	}

	private MetaRegistry createColumns() {
		// Must be set here: createMainPanel() builds the AssetDescriptor from iconManager right
		// after this method returns.
		this.iconManager = new AssetIconManager();
		// Nine columns in order: thumbnail, name, id, size, type, created, namespace, collection
		// flag and unique-name-index flag. The thumbnail and id columns both read the id property.
		MetaRegistry registry = new MetaRegistry();
		java.util.List list = new java.util.ArrayList(5);
		IdNodeFactory idNodeFactory = new IdNodeFactory(this);
		// generate the centered long node factory
		CenteredLongNodeFactory centeredLongFactory = new CenteredLongNodeFactory(this);
		// generate the left string node factory
		LeftStringNodeFactory leftStringFactory = new LeftStringNodeFactory(this);
		// generate a right long node factory
		RightLongNodeFactory rightLongFactory = new RightLongNodeFactory(this);

		// The thumbnail column has no title; idNodeFactory draws its cells.
		list.add(new AssetProperty(null, LongType.DEFAULT, "id", "Asset thumbnail", idNodeFactory, null));
		list.add(new AssetProperty("Name", StringType.DEFAULT, "name", "The asset name", leftStringFactory, null));
		list.add(new AssetProperty("id", LongType.POSITIVE, "id", "The unique asset identifier", rightLongFactory, null));
		list.add(new AssetProperty("Size", LongType.DEFAULT, "content/size", "The content size", centeredLongFactory, null));
		list.add(new AssetProperty("Type", StringType.DEFAULT, "type", "The mime type", null, null));
		list.add(new AssetProperty("Created", DateType.DEFAULT, "ctime", "The creation date", null, null));
		list.add(new AssetProperty("Namespace", NamespaceType.DEFAULT, "namespace", "The namespace of the asset", null, null));
		list.add(new AssetProperty("Collection", BooleanType.trueFalse, "@collection", "Whether or not the asset is a collection", null, null));
		list.add(new AssetProperty("Unique Name Index", BooleanType.trueFalse, "collection/unique-name-index", "Whether or not a unique name index is present.", null, null));

		registry.addAll(list);

		return registry;

	}

	public Node createLabel(String message, Pos position) {
		// A null message yields no node rather than an empty label.
		if (message == null) {
			return null;
		}
		Text m = new Text(message);
		VBox box = new VBox(m);
		box.setAlignment(position);
		return box;
	}

	public Region createMainPanel(ContentPane contentPane) {
		// Starts by listing the root namespace without context, which matches the closed search
		// panel.
		this.query.setApplyContext(false);
		this.query.putDefaultClause("namespace='/'");

		assetTable = new AssetListPane(this.query, this.createColumns(), true, null);
		// Widths are set by index for the first six columns, 0 being the thumbnail; the last three
		// keep their defaults.
		assetTable.setColumnWidth(0, 28);
		assetTable.setColumnWidth(1, 100);
		assetTable.setColumnWidth(2, 80);
		assetTable.setColumnWidth(3, 80);
		assetTable.setColumnWidth(4, 100);
		assetTable.setColumnWidth(5, 160);
		assetTable.setMultiSelect(true);
		// iconManager was set by createColumns, which ran as a constructor argument above, so it
		// is ready here.
		AssetDescriptor descriptor = new AssetDescriptor(iconManager);
		assetTable.setSorter(new ItemTypeResolver(this, descriptor));
		assetTable.addRowListener(new ExplorerSelectionListener(this, contentPane));
		HBox box = new HBox(statusText);
		// The status box takes the spare width, pushing the paging control and result actions to
		// the ends.
		HBox.setHgrow(box, Priority.ALWAYS);
		box.setAlignment(Pos.CENTER);

		HBox box2 = new HBox(5, pagingControl, box, resultActions);
		box2.setPadding(new Insets(2, 0, 0, 0));

		VBox box1 = new VBox(assetTable, box2);
		// The table takes all spare height above the footer.
		VBox.setVgrow(assetTable, Priority.ALWAYS);
		return box1;
	}

	public static void main(String arg[]) {
		try {
			// launch creates an instance and calls start on the JavaFX thread; startup errors are
			// printed.
			launch(arg);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void start(Stage primaryStage) throws Exception {
		MainApp app = new MainApp();
		// The Shares menu is added to the menu bar before the main app starts.
		addShareMenu(app);
		app.setViewProvider(new ExplorerPanelProvider(this));
		app.start(primaryStage);
	}

	private void addShareMenu(MainApp app) {
		Menu menuShare = new Menu("Shares");
		// The Shares menu starts hidden. A session listener receives the menu.
		menuShare.setVisible(false);
		MenuItem manageShares = new MenuItem("Manage Shares");
		manageShares.setOnAction(new ShowSharesHandler(this, app));
		menuShare.getItems().addAll(manageShares);
		app.getMenuBar().getMenus().add(menuShare);
		SessionManager.addListener(new MenuVisibilityHandler(this, menuShare));
	}

	public void disposeRoot() {
		// Clearing root makes the next createContent call build a new view.
		root = null;
		// The dropped view's tree reselects its item on events; that must not steer the list.
		if (assetTree != null) {
			assetTree.dispose();
		}
	}

}
