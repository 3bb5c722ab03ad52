/*
 * A form for sending a set of assets to a sink, optionally with transcoding. One query string,
 * built from the given query, collection, namespace or asset list, describes the assets.
 * Construction starts a content status request, whose summary fills the details line and sets
 * statusLoaded. It also starts a transcode descriptor request, whose arrival creates the transcode
 * selector. Sink, transcode and status changes fire validationListeners. accept builds a
 * TransferRequest and submits a ServiceTransferTask to the TransferQueue.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.mf.model.asset.ContentState;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

public class SinkTransferDialog extends FormNodeBase implements Callback3 {

    /**
     * The server service that returns content status statistics for the where clause built by
     * describeQuery.
     */
    private static final Service statusService = new Service("asset.content.status.statistics");

    /**
     * Package-private so that SinkListener, TranscodeChangeListener, StatusLoadListener and
     * DialogBridge can fire it or register on it.
     */
    CallbackDispatcher validationListeners = new CallbackDispatcher();
    private Collection assets;
    private Namespace namespace;
    private Asset collection;
    private String query;
    private HBox root;
    private VBox sinkBox;
    /**
     * Package-private because TranscodeListener adds the selector pane to transcodeBox and assigns
     * transcodeList once the descriptor arrives. Until then transcodeList is null.
     */
    VBox transcodeBox;
    private SinkListPanel sinkList;
    TranscodeSelectorPane transcodeList;
    private Text statusText;
    private TextFlow detailsFlow;
    /**
     * StatusLoadListener sets this after the status result is shown, and checkValidity fails until
     * it is true.
     */
    boolean statusLoaded;
    /**
     * Both stay 0 until showStatus receives a summary. They are passed unchanged to the transfer
     * request and the transfer task.
     */
    private long totalContentSize;
    private long contentAssetCount;

    public SinkTransferDialog(Window owner, Collection assets, Namespace ns,
                              String query, Collection sinks) {
        this(owner, assets, ns, null, query, sinks);
    }

    public SinkTransferDialog(Window owner, Collection assets, Namespace ns,
            Asset assetCollection, String query, Collection sinks) {
        super();
        // These fields must be set before describeQuery runs below for the transcode and status
        // requests.
        this.assets = assets;
        this.namespace = ns;
        this.collection = assetCollection;
        this.query = query;
        sinkBox = new VBox(5);
        NodeStyles.setBorder(sinkBox, ColorPalette.DEFAULT, 1, 3);
        sinkBox.setPrefWidth(440);
        sinkBox.setMinHeight(440);
        sinkBox.setMaxHeight(440);

        transcodeBox = new VBox(5);
        transcodeBox.setPrefWidth(590);
        transcodeBox.setMinHeight(440);
        transcodeBox.setMaxHeight(440);
        NodeStyles.setBorder(transcodeBox, ColorPalette.DEFAULT, 1, 3);

        statusText = new Text();
        TextStyles.applyFont(statusText, null, 14, FontWeight.BOLD, FontPosture.REGULAR, ColorPalette.ERROR);
        StackPane statusPanel = new StackPane(statusText);
        statusPanel.setMaxHeight(40);
        statusPanel.setMinHeight(40);
        statusPanel.setPrefWidth(440);

        detailsFlow = new TextFlow();
        StackPane detailPanel = new StackPane(detailsFlow);
        detailPanel.setMaxHeight(40);
        detailPanel.setMinHeight(40);
        detailPanel.setPrefWidth(590);

        Region sinkSection = createSection("Sink configuration");
        Region transSection = createSection("Transcoding configuration");

        // Two columns: the sink section, sink list and status line on the left, and the transcode
        // section, transcode selector and details line on the right.
        root = new HBox(20,
                new VBox(10,
                        sinkSection,
                        sinkBox,
                        statusPanel
                ),
                new VBox(10,
                        transSection,
                        transcodeBox,
                        detailPanel
                )
        );
        root.setPadding(new Insets(5));
        sinkList = new SinkListPanel(sinks);
        sinkBox.getChildren().add(sinkList);
        sinkList.addListener(new SinkListener(this));
        // The descriptor result arrives later, and TranscodeListener then builds the selector
        // pane.
        TranscodeDescriptor
                .describe(describeQuery())
                .addListener(new TranscodeListener(this));

        // checkValidity reports the loading message until this request's result comes back through
        // StatusLoadListener.
        loadStatus();
        addChild(new DialogBridge(this));
    }

    /**
     * Writes the summary line into the details area, then one segment per content state with the
     * state name coloured by severity. A null summary leaves the details and the size totals
     * untouched.
     */
    void showStatus(AssetStatusSummary assetStatusSummary) {
        if (assetStatusSummary == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // For example, 3 total assets with 2 holding content give "3 assets, 2 with content
        // (size)", where size is the formatted content size.
        sb.append(assetStatusSummary.getTotalAssets()
                + " asset" + (assetStatusSummary.getTotalAssets() > 1 ? "s" : "")
                + ", "
                + assetStatusSummary.getAssetsWithContent()
                + " with content ("
                + assetStatusSummary.getFormattedContentSize()
                + ")");
        contentAssetCount = assetStatusSummary.getAssetsWithContent();
        totalContentSize = assetStatusSummary.getContentSize();

        detailsFlow.getChildren().add(new Text(sb.toString()));
        if (assetStatusSummary.getStatistics() != null) {
            List<ContentStateCount> statistics = assetStatusSummary.getStatistics();
            for (ContentStateCount stat : statistics) {
                ContentState state = stat.getContentState();
                detailsFlow.getChildren().add(
                        new Text("; "
                                + stat.getCount()
                                + " ("
                                + ByteFormat.formatSize(stat.getSize())
                                + ") "));
                ColorPalette color;
                // Online states show as success, offline, remote or copying states as warnings,
                // and missing, invalid or unreachable states as errors. Any other state uses the
                // default colour.
                switch (state) {
                    case ONLINE:
                    case ONLINE_AND_OFFLINE:
                        color = ColorPalette.SUCCESS;
                        break;
                    case OFFLINE:
                    case REMOTE:
                    case COPYING_ONLINE:
                        color = ColorPalette.WARNING;
                        break;
                    case MISSING:
                    case INVALID:
                    case UNREACHABLE:
                        color = ColorPalette.ERROR;
                        break;
                    default:
                        color = ColorPalette.DEFAULT;
                }
                Text t = new Text(state.name());
                TextStyles.applyFont(t, null, 14, FontWeight.BOLD, FontPosture.REGULAR, color);
                detailsFlow.getChildren().add(t);
            }
        }
    }

    private void loadStatus() {
        createStatusRequest()
                .addListener(new StatusLoadListener(this));

    }

    /**
     * Builds a request whose where argument is the asset query. StatusRequestMapper converts the
     * response into an AssetStatusSummary, which is null when the response is null.
     */
    private Future createStatusRequest() {
        ArgWriter w = SessionManager.newRequest();
        w.put("where", describeQuery());
        return statusService.newCall(w.build(),
                new StatusRequestMapper(this));
    }

    private Region createSection(String text) {
        Text title = new Text(text);
        TextStyles.applyFont(title, (String) null, 14,
                FontWeight.BLACK,
                FontPosture.REGULAR, ColorPalette.DEFAULT);
        StackPane sectionTitle = new StackPane(title);
        NodeStyles.setBorder(sectionTitle, ColorPalette.DEFAULT, 1, 3);
        sectionTitle.setPadding(new Insets(20));
        return sectionTitle;
    }

    /**
     * transcodeList is null until the descriptor arrives, so before then only an empty sink list
     * counts as a change. Afterwards a transcode selection counts too.
     */
    @Override
    public boolean isChanged() {
        if (sinkList.isEmpty()) {
            return true;
        }
        if (transcodeList == null) {
            return false;
        }
        return transcodeList.hasSelection();
    }

    /**
     * The checks run in order: status loaded, then sink settings, then transcode options. The
     * first failure's message goes into the status line and is returned. A full pass clears the
     * line and returns the transcode result.
     */
    @Override
    public ServiceConfig checkValidity() {
        if (!statusLoaded) {
            String msg = "Requesting content status from server ...";
            statusText.setText(msg);
            return new ValidationFailure(msg);
        }
        ServiceConfig sinkConfig = sinkList.validate();
        if (!sinkConfig.isValid()) {
            statusText.setText(sinkConfig.getMessage());
            return sinkConfig;
        }
        ServiceConfig transcodeConfig = transcodeList == null
                ? ValidationOk.DEFAULT
                : transcodeList.getOptions();

        if (transcodeConfig.isValid()) {
            statusText.setText(null);
        } else {
            statusText.setText(transcodeConfig.getMessage());
        }
        return transcodeConfig;
    }

    /**
     * Picks the asset selection with this precedence: query, then collection, then namespace, then
     * the asset list. For example, assets with ids 5 and 9 give "(id=5 or id=9)", and an empty
     * list gives "()".
     */
    private String describeQuery() {
        if (this.query != null) {
            return this.query;
        }
        if (collection != null) {
            return "asset in collection or subcollection of " + collection.getId();
        }
        if (namespace != null) {
            // Single quotes in the namespace path are escaped so that the path stays inside the
            // quoted literal.
            return "namespace >= '" + Strings.escapeSingleQuotes(namespace.getPath()) + "'";
        }
        StringBuilder sb = new StringBuilder("(");
        String sep = "";
        Iterator i = assets.iterator();
        while (i.hasNext()) {
            Asset a = (Asset) i.next();
            sb.append(sep + "id=" + a.getId());
            sep = " or ";
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public Node getNode() {
        return root;
    }

    /**
     * Sends no transcodes while the transcode descriptor has not arrived. An empty
     * type list sends no transcodes, which is null.
     */
    @Override
    public void accept(ResultCallback2 callback) {
        Collection typeList = transcodeList == null ? null : transcodeList.getTypes();
        String qry = describeQuery();
        XmlDocWriter sinksDoc = new XmlDocWriter("sink");
        // The sink list writes its settings into one sink document, which the transfer request and
        // each transcode mapping share.
        sinkList.writeTo(sinksDoc);
        List transcodes = CollectionUtils.isNullOrEmpty(typeList) ? null :
                CollectionUtils3.map(typeList, new TranscodeResultMapper(this, sinksDoc, qry));
        TransferRequest request =
                new TransferRequest(qry,
                        transcodes,
                        sinksDoc.getElement(),
                        totalContentSize,
                        contentAssetCount);
        // create and submit an transfer task to the queue.
        TransferQueue.submit(
                new ServiceTransferTask(
                        sinkList.getSink(),
                        request,
                        totalContentSize,
                        contentAssetCount));
        // The callback is told that the transfer was submitted, and a null callback is allowed.
        if (callback != null) {
            callback.onResult(true);
        }

    }


    /**
     * Opens the dialog for a query with no asset list, namespace or collection. The result goes
     * through SinkTransferForwarder, and a null owner gives a window with no owner.
     */
    public static void show(WindowProvider owner, String qry,
                            Collection sinks) {
        Window window = owner == null ? null : owner.getWindow();
        SinkTransferDialog dialog =
                new SinkTransferDialog(window,
                        null, null, qry, sinks);
        DialogProperties props = new DialogProperties("Transfer to sink", dialog);
        props.setOwner(window);
        props.setSize(1080, 650);
        props.setCancelText("Cancel");
        props.setDismissText("Send assets");

        props.setListener(new SinkTransferForwarder(dialog));
        DialogWindow.show(props);
    }


}
