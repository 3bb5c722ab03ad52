/*
 * Handles namespace collections in the asset browser, through a single shared instance.
 * createActions loads the metadata form set and chains NamespaceListTask, which leads through
 * ListResultHandler and CollectionResultHandler to a CollectionActionMenu. display resolves the
 * namespace with a success handler and an error handler. The success path reaches
 * populateNamespaceDocument on the UI thread, which builds a styled document of properties, access
 * controls, quota, visibility and asset metadata and sets it on the content target. Asset metadata
 * finishes later, once its definitions load. The style sheet is cached in a static field shared by
 * every call.
 */
package app.asset;

import arc.gui.document.TextStyle;
import arc.mf.model.asset.access.AccessControlListCategory;
import arc.mf.model.quota.Quota;

import java.util.Date;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Window;

public class NamespaceCollectionHandler implements TypeHandler {

    /**
     * The constructor is private, so INSTANCE is the only handler this class creates.
     */
    private NamespaceCollectionHandler() {
    }

    public static final TypeHandler INSTANCE = new NamespaceCollectionHandler();

    @Override
    public Future createActions(Window owner, final Object object, final ListSupplier actions, boolean isRoot) {
        // Root items get no actions, and callers receive a null future.
        if (isRoot) {
            return null;
        }

        // The object must be a list of AssetObject whose first element's identity is a Namespace.
        // An empty list throws IndexOutOfBoundsException, and any other identity throws
        // ClassCastException.
        final Namespace collection = (Namespace)((List<AssetObject>)object).get(0).getIdentity();
        MetadataFormLoader formLoader = new MetadataFormLoader(collection);
        // The namespace name passes through Strings.escapeChar with a backslash and a single quote
        // before it is placed between single quotes in the query.
        final AssetQueryBuilder query = new AssetQueryBuilder("namespace='" + Strings.escapeChar(collection.getName(), "\\", '\'') + "'");
        // then() runs NamespaceListTask after the loader's future, and that task reads the loaded
        // form set as its previous result.
        return formLoader.load().then(new NamespaceListTask(this, query, owner, collection, actions));
    }

    @Override
    public String getDisplayName(Object object) {
        // The object must be a Namespace. For a namespace named "docs" the result is "collection
        // docs".
        return "collection " + ((Namespace) object).getName();
    }

    @Override
    public boolean isViewable(Object object) {
        // Only a namespace with children is viewable.
        return (((Namespace) object).hasChildren());
    }

    void populateNamespaceDocument(CollectionSpec dy, Object object, ContentTarget listener, boolean showRootMetadata) {
        // A null spec means nothing resolved, so the target is told there is no content and no
        // document is built.
        if (dy == null) {
            listener.noContent(object);
            return;
        }

        // getStyleSheet puts only section.title into its sheet, so the label and value styles are
        // looked up in whatever the fallback sheet supplies.
        final StyleSheet sheet = getStyleSheet();
        final TextStyle
                labelStyle = sheet.findStyle("document.table.label"),
                valueStyle = sheet.findStyle("document.table.value"),
                titleStyle = sheet.findStyle("section.title");
        // The description style is built from the value style and then given italic and 4 of
        // padding.
        final TextStyle descriptionStyle = new TextStyle(valueStyle);
        descriptionStyle.addStyles(TextStyle.Style.ITALIC);
        descriptionStyle.setPadding(4);

        // Every later section is added under this key, and its node is the document finally set on
        // the target.
        final SheetStyleKey key = new SheetStyleKey(sheet);
        key.setPadding(0);

        DocumentBuilder parentSection = key.addSection();
        parentSection.setPaddingLeft(4);
        StyledGrid grid = parentSection.addGrid(labelStyle, valueStyle);
        grid.setSpacing(3);
        grid.addRow("Collection:", dy.getNamespaceName());
        grid.addRow("Type:", "Namespace");
        grid.addSpacer(4);
        // Each optional row appears only when its value is non-null, so a spec missing these dates
        // or users gives a shorter grid.
        final Date createTime = dy.getCreationTime();
        if (createTime != null) {
            grid.addRow("Created:", DateUtils.formatDateTime(createTime));
        }
        final Date modifyTime = dy.getModificationTime();
        if (modifyTime != null) {
            // The Modified row needs a modifier, or a modification time different from the
            // creation time. For example, created and modified at the same instant with no
            // modifier means no Modified row.
            if ((dy.getModifier() != null) || !ValueUtil.equal(createTime, modifyTime)) {
                grid.addRow("Modified:", DateUtils.formatDateTime(modifyTime));
            }
        }
        final UserReference createdBy = dy.getCreator();
        if (createdBy != null) {
            grid.addRow("Created By:", UserInfoRenderer.buildTitle(createdBy));
        }
        final UserReference modifiedBy = dy.getModifier();
        if (modifiedBy != null) {
            grid.addRow("Modified By:", UserInfoRenderer.buildTitle(modifiedBy));
        }
        grid.addSpacer(4);
        // A store policy takes priority, and the plain store row appears only when there is no
        // policy. At most one of the two rows is shown.
        if (dy.getStorePolicy() != null) {
            grid.addRow("Data Store Policy:", dy.getStorePolicy().getName());
        } else if (dy.getStore() != null) {
            grid.addRow("Data Store:", dy.getStore().getName());
        }

        if (dy.getModel() != null) {
            grid.addSpacer(8);
            grid.addRow("Model", dy.getModel().getName());
        }

        // The description gets its own sub-section with a title and italic text, and 8 of padding
        // below it.
        if (dy.getDescription() != null) {
            DocumentBuilder descriptionSection = parentSection.addSection();
            descriptionSection.addTitledSection(titleStyle, "Description:");
            descriptionSection.addTitledSection(descriptionStyle, dy.getDescription());
            descriptionSection.setPaddingBottom(8);
        }

        // Sections are added to the key in this order: access controls, quota, visible to, then
        // the asset metadata section, whose contents arrive later.
        addAccessControls(dy, key, sheet);
        addQuota(dy, key, sheet);
        addVisibleTo(dy, key, sheet);
        addAssetMetadata(dy, key, listener, sheet);
        addPlaceholder(dy, parentSection, sheet, new RefreshHandler(this));

        // A null quota node means no quota, so the document is set alone.
        Node quotaNode = buildQuotaNode(dy);

        if (quotaNode == null) {
            listener.setContent(object, key.getNode());
        } else {

            // quota summary above the document
            VBox vbox = new VBox();
            // The quota summary sits 10 above the document in a VBox, and that VBox is set as the
            // content in place of the document.
            vbox.setSpacing(10.0);
            vbox.getChildren().add(quotaNode);
            vbox.getChildren().add(key.getNode());

            listener.setContent(object, vbox);
            LayoutHelpers.setFullGrow(vbox);
        }

    }

    @Override
    public void display(Object object, ContentTarget listener, final boolean showRootMetadata) {
        // The object must be a Namespace. Success and failure are handled by separate callbacks,
        // and both finish their work through UiThread.execute.
        final Namespace collection = (Namespace) object;
        collection.resolve(new ResolveNamespaceHandler(this, collection, object, listener, showRootMetadata),
                new ResolveErrorHandler2(this, collection, listener, object));
    }

    /**
     * Builds a bordered quota summary: a row with "Quota" and the remaining size, a progress bar,
     * and a row with used versus allocated size. It returns null when the spec has no quota.
     */
    private Node buildQuotaNode(CollectionSpec dy) {
        Quota quota = dy.getQuota();

        if (quota == null) {
            return null;
        }

        VBox vbox = new VBox();
        HBox.setHgrow(vbox, Priority.ALWAYS);
        vbox.setPadding(new Insets(4, 4, 4, 4));
        vbox.setBorder(new Border(new BorderStroke(Color.DARKGRAY, BorderStrokeStyle.SOLID, CornerRadii.EMPTY, BorderWidths.DEFAULT)));

        VBox line1 = new VBox();
        HBox.setHgrow(line1, Priority.ALWAYS);

        HBox line2 = new HBox();
        HBox.setHgrow(line2, Priority.ALWAYS);
        Text quotaText = new Text("Quota");
        quotaText.setStyle("-fx-font-weight: bold");
        Region filler = new Region();
        // The growing filler pushes the remaining-size text to the right edge of the row.
        HBox.setHgrow(filler, Priority.ALWAYS);
        Text left = new Text(ByteFormat.formatSize(quota.getRemaining()) + " left");

        line2.getChildren().addAll(quotaText, filler, left);

        ProgressBar quotaProgress = new ProgressBar();
        // The bar's preferred width is bound to the box width, so it resizes with the summary.
        quotaProgress.prefWidthProperty().bind(vbox.widthProperty());
        // Both sides are cast to double so the ratio keeps its fraction. For example, used 25 of
        // 100 gives 0.25, where integer division would give 0. An allocation of 0 gives NaN when
        // nothing is used and infinity otherwise.
        double progress = (double) quota.getUsed() / (double) quota.getAllocation();
        quotaProgress.setProgress(progress);

        HBox line3 = new HBox();
        HBox.setHgrow(line2, Priority.ALWAYS);

        // This row shows two formatted sizes, as in "<used> of <allocation> used".
        Text usedText = new Text(ByteFormat.formatSize(quota.getUsed()) + " of " +  ByteFormat.formatSize(quota
                .getAllocation()) + " used");
        Region filler2 = new Region();
        HBox.setHgrow(filler2, Priority.ALWAYS);

        line3.getChildren().addAll(usedText, filler2);

        line1.getChildren().add(line2);
        line1.getChildren().add(quotaProgress);
        line1.getChildren().add(line3);

        vbox.getChildren().add(line1);

        return vbox;
    }

    private void addAssetMetadata(CollectionSpec dy, SheetStyleKey mgr, ContentTarget listener, StyleSheet sheet) {
        XmlElement metadata = dy.getAssetMeta();
        // There is nothing to show when the spec has no asset metadata or the element has no
        // children.
        if ((metadata == null) || !metadata.hasChildren()) {
            return;
        }

        final TextStyle 
                titleStyle = sheet.findStyle("section.title");

        // The section is added to the document now, and the loaded definitions are rendered into
        // it later by MetadataResolveTask.
        DocumentBuilder parentSection = mgr.addSection();
        parentSection.setPaddingTop(16);
        parentSection.setPaddingLeft(4);

        final List<XmlElement> docs = metadata.getChildren();

        DocumentBuilder titleSection = parentSection.addSection();
        titleSection.setPaddingTop(8);
        titleSection.addTitledSection(titleStyle, "Asset Metadata:");

        // note, the rest of the document is loaded asynchronously.
        List<MetadataDocumentRef> documentRefs = CollectionUtils3.map(docs, new MetadataToCIMapper(this));
        MetadataDocumentCache.loaderFor(documentRefs).load(new MetadataResolveHandler(this, dy, parentSection, sheet, metadata));
    }

    private void addAccessControls(CollectionSpec dy, SheetStyleKey mgr, StyleSheet sheet) {
        // Collections without an ACL get no access control section.
        if (!dy.hasAcl()) {
            return;
        }

        final TextStyle
                labelStyle = sheet.findStyle("document.table.label"),
                valueStyle = sheet.findStyle("document.table.value"),
                titleStyle = sheet.findStyle("section.title");

        DocumentBuilder parentSection = mgr.addSection();
        parentSection.setPaddingTop(16);
        parentSection.setPaddingLeft(4);
        // The heading has its own section. Each entry's sections are added to mgr after it, as
        // siblings and not children.
        parentSection.addText(titleStyle, "Access Controls:");

        final List<AccessEntry> acls = dy.getAcl();
        // An ACL list that is null still leaves the heading with no entries below it.
        if (acls != null) {
            for (AccessEntry acl : acls) {

                // The label is actor type, then name, then a colon. For example, type "role" and
                // name "admin" give "role admin:".
                String type = acl.getActorTypeName() + " " + acl.getActorName() + ":";
                DocumentBuilder aclSection = mgr.addSection();
                aclSection.setPaddingLeft(5);
                aclSection.setPaddingTop(5);
                HBox hbox = new HBox(new ImageView(Icons.LOCK.loadImage(16, 16)), new StyledNode(titleStyle, new Text(type)).getNode());
                aclSection.addNode(new StyledNode(hbox));

                DocumentBuilder usedBySection = mgr.addSection();
                usedBySection.setPaddingLeft(30);

                StyledGrid grid = usedBySection.addGrid(labelStyle, valueStyle);
                grid.setSpacing(3);

                // A category whose rights list is null gets no row. An empty list does get a row,
                // but joinNames returns null for its value.
                List<AccessLevel> levels = acl.getRights(AccessControlListCategory.NAMESPACE);
                if (levels != null) {
                    grid.addRow("NAMESPACE", joinNames(levels));
                }

                levels = acl.getRights(AccessControlListCategory.ASSET);
                if (levels != null) {
                    grid.addRow("ASSET", joinNames(levels));
                }

                levels = acl.getRights(AccessControlListCategory.ASSET_CONTENT);
                if (levels != null) {
                    grid.addRow("CONTENT", joinNames(levels));
                }
            }
        }
    }

    /**
     * Joins the level values with ", ", and returns null for an empty list. For example, "a" then
     * "b": the first pass sets rslt to "a", the second appends ", " and then "b", giving "a, b".
     */
    private static String joinNames(List<AccessLevel> levels) {
        boolean insertSeparator = false;
        String rslt = null;
        for (AccessLevel level : levels) {
            String name = level.getValue();
            if (insertSeparator) {
                rslt += ", ";
            }
            if (rslt == null) {
                rslt = name;
            } else {
                rslt += name;
            }
            insertSeparator = true;
        }
        return rslt;
    }

    private void addVisibleTo(CollectionSpec dy, SheetStyleKey mgr, StyleSheet sheet) {
        List<ActorDescribeCall> visible = dy.getVisibleTo();
        // A null or empty list adds no Visible To section.
        if (CollectionUtils.isNullOrEmpty(visible)) {
            return;
        }

        final TextStyle
                valueStyle = sheet.findStyle("document.table.value"),
                titleStyle = sheet.findStyle("section.title");

        DocumentBuilder parentSection = mgr.addSection();
        parentSection.setPaddingTop(16);
        parentSection.setPaddingLeft(4);
        parentSection.addText(titleStyle, "Visible To:");

        for (ActorDescribeCall vis : visible) {
            // Each entry shows the name, then the type. For example, name "admin" and type "role"
            // give "admin role".
            String value = vis.getName() + " " + vis.getType();

            // Each actor gets its own section indented 20 below the heading.
            DocumentBuilder udSection = mgr.addSection();
            udSection.setPaddingLeft(20);
            udSection.setPaddingTop(5);
            udSection.addText(valueStyle, value);
        }
    }

    private void addQuota(CollectionSpec dy, SheetStyleKey mgr, StyleSheet sheet) {
        final Quota quota = dy.getQuota();
        // Without a quota this section is skipped, just as buildQuotaNode returns null.
        if (quota == null) {
            return;
        }

        final TextStyle
                labelStyle = sheet.findStyle("document.table.label"),
                valueStyle = sheet.findStyle("document.table.value"),
                titleStyle = sheet.findStyle("section.title");

        DocumentBuilder parentSection = mgr.addSection();
        parentSection.setPaddingTop(16);
        parentSection.setPaddingLeft(4);
        parentSection.addText(titleStyle, "Quota:");

        // The grid goes in a nested section, so it gets another 16 top and 4 left of padding
        // inside the heading's section.
        parentSection = parentSection.addSection();
        parentSection.setPaddingTop(16);
        parentSection.setPaddingLeft(4);
        StyledGrid grid = parentSection.addGrid(labelStyle, valueStyle);
        grid.setSpacing(3);
        String str = quota.getDescription();
        // The description and owner rows are optional. Allocation, used and available are always
        // shown, formatted by ByteFormat.
        if (Strings.isNotEmpty(str)) {
            grid.addRow("Description", str);
        }
        final UserReference owner = quota.getOwner();
        if (owner != null) {
            grid.addRow("Owner:", UserInfoRenderer.buildTitle(owner));
        }
        grid.addRow("Allocation:", ByteFormat.formatSize(quota.getAllocation()));
        grid.addRow("Used:", ByteFormat.formatSize(quota.getUsed()));
        grid.addRow("Available", ByteFormat.formatSize(quota.getRemaining()));
    }

    private void addPlaceholder(CollectionSpec dy, DocumentBuilder section, StyleSheet sheet, Callback4 callback) {

    }

    @Override
    public FuzzyEvaluator getDropEvaluator(Object object) {
        // Namespaces are used directly as drop targets, and a NamespaceCollection drops onto its
        // model. Any other object returns null.
        if (object instanceof Namespace) {
            return new CollectionMoveHandler2((Namespace) object);
        }

        if (object instanceof NamespaceCollection) {
            return new CollectionMoveHandler2(((NamespaceCollection) object).getModel());
        }
        return null;
    }

    @Override
    public NodeSnapshot getDragSnapshot(Object source) {
        // The drag snapshot is labelled "Collection" and carries an empty Text node.
        return new NodeSnapshot("Collection", new Text());
    }

    /**
     * The sheet is built on the first call to getStyleSheet and reused after that.
     */
    private static StyleSheet styleSheet = null;

    private static StyleSheet getStyleSheet() {
        if (styleSheet != null) {
            return styleSheet;
        }
        // The cached sheet wraps the default sheet, and only the styles put here are added to it.
        StyleSheet sheet = new FallbackStyleSheet(StyleSheet.getDefault());

        final TextStyle projectStyle = new TextStyle();
        projectStyle.addStyles(TextStyle.Style.BOLD);
        projectStyle.setPaddingTop(0);
        projectStyle.setPaddingBottom(4);
        projectStyle.setPaddingLeft(2);

        // This bold style with margin 2 is registered as section.title, which is the title style
        // every section heading looks up.
        final TextStyle labelStyle = new TextStyle();
        labelStyle.addStyles(TextStyle.Style.BOLD);
        labelStyle.setPaddingTop(0);
        labelStyle.setMargin(2);
        sheet.putStyle("section.title", labelStyle);

        styleSheet=sheet;
        return sheet;
    }

    @Override
    public Disposable watch(Object object, CollectionChangeListener listener) {
        // The listener is subscribed for this namespace. Disposing the returned closer closes the
        // subscription, so changes stop reaching the listener.
        NamespaceModifyListener pb = new NamespaceModifyListener(((Namespace) object), listener);
        EventPump.addSubscription(pb);
        return new EventSubscriptionCloser(pb);
    }
}
