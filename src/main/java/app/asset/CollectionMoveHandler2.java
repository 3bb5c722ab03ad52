/*
 * Decides whether a dragged item may be dropped on a target namespace, and runs the drop. Per
 * item, evaluate(Object) picks a check by runtime type (namespace, asset, search result, file,
 * metadata document or metadata namespace), updates the shared drag overlay's text, and answers
 * YES, NO or MAYBE. MAYBE is returned after starting an asynchronous resolve(), so the answer can
 * change once the data arrives. bindEvaluation handles the drop itself: it splits the dropped
 * collection by type and hands each group to a confirmation dialog, a server query, an asset
 * creation dialog or a file importer. Most of these finish in callbacks, after the callback here
 * has already been answered.
 */
package app.asset;

import arc.gui.jfx.widget.tree.TreeDragView;
import arc.mf.client.util.Fuzzy;
import arc.mf.model.asset.document.MetadataDocument;

import java.io.File;
import java.util.Collection;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

public class CollectionMoveHandler2 implements FuzzyEvaluator {

    /**
     * The drop target; every permission check and every move or import uses this namespace.
     */
    Namespace targetCollection;
    /**
     * Shared drag overlay whose content is treated as a TreeDragView, and whose text is rewritten
     * on each evaluation.
     */
    private OverlayPane dragView = OverlayPane.getInstance();
    /**
     * Shared drag state that the target and dragged items register with in evaluate(Object).
     */
    private ValueHolder dragState = ValueHolder.getInstance();

    public CollectionMoveHandler2(Namespace targetCollection) {
        this.targetCollection = targetCollection;
    }

    @Override
    public void bindEvaluation(Node node, Collection data, FuzzyCallback callback) {
        // The node must be in a scene that is shown in a window; that window becomes the owner of
        // the dialogs opened further down.
        Window window = node.sceneProperty().get().windowProperty().get();

        // The three confirm steps run first, then the three direct actions. Each step filters the
        // whole dropped collection by its own type, so a mixed drop can open several dialogs.
        if (!canMoveCollections(data)) {
            callback.accept(FuzzyResult.NO);
            return;
        }
        if (!canMoveAssets(data)) {
            callback.accept(FuzzyResult.NO);
            return;
        }
        if (!canMoveResults(data)) {
            callback.accept(FuzzyResult.NO);
            return;
        }


        if (!moveCollections(window, data)) {
            callback.accept(FuzzyResult.NO);
            return;
        }
        if (!moveAssets(window, data)) {
            callback.accept(FuzzyResult.NO);
            return;
        }
        if (!moveNamespaces(window, data)){
            callback.accept(FuzzyResult.NO);
        }

        callback.accept(FuzzyResult.YES);
    }

    private boolean canMoveCollections(Collection data) {

        // Dropped namespaces are not moved here; they are gathered into one confirmation dialog.
        List<Namespace> collections = CollectionUtils3.filterByType(data, Namespace.class);
        if (collections == null || collections.isEmpty()) {
            return true;
        }

        // build confirmation message
        String names = null;
        // Joins the names with ", ". For example, namespaces a and b give "a, b".
        for (Namespace collection : collections) {
            if (names == null) {
                names = collection.getName();
            } else {
                names += ", " + collection.getName();
            }
        }
        Text t1 = new Text("Confirm move of:\n");
        TextStyles.setBold(t1);
        Text t2 = new Text(names);
        Text t3 = new Text("\n\ninto:\n");
        TextStyles.setBold(t3);
        Text t4 = new Text(targetCollection.getName());

        // confirm namespace move
        DialogWindow.showNode("Move Collection", new TextFlow(t1, t2, t3, t4), new ConfirmedListenerNotifier(this, collections));
        // Returns before the user answers. The move is left to ConfirmedListenerNotifier, which
        // gets this handler and the namespace list.
        return true;
    }


    private boolean canMoveAssets(Collection data) {

        // Assets accepted by AssetFilter are checked with filtered=true. If none pass, the Asset
        // items of the whole drop are checked with filtered=false.
        List<Asset> assets = CollectionUtils3.filter(data, new AssetFilter(this));
        if (CollectionUtils.isNotEmpty(assets)) {
            return canMoveAssetsInto(assets, true);
        } else {
            return canMoveAssetsInto(data, false);
        }

    }


    private boolean canMoveAssetsInto(Collection data, boolean filtered) {

        List<Asset> assets = CollectionUtils3.filterByType(data, Asset.class);
        if (assets == null || assets.isEmpty()) {
            return true;
        }

        // get asset(s) name
        String title, itemName;
        int size = assets.size();
        // One asset is named in the message ("asset x"); several are counted instead, e.g. 3 gives
        // "3 assets" and the title "Move Assets".
        if (size == 1) {
            title = "Move Asset";
            Asset asset = assets.iterator().next();
            itemName = "asset " + asset.getName();
        } else {
            title = "Move Assets";
            itemName = size + " assets";
        }

        // create confirmation message
        Text t1 = new Text("Confirm move of " + itemName + " into:   \n");
        TextStyles.setBold(t1);
        Text t2 = new Text(targetCollection.getName());

        TextFlow textFlow = new TextFlow(t1, t2);

        // check if there is already an asset with this name
        String assetIds = Strings.joinList(CollectionUtils3.mapSafe(assets, new AssetIdMapper(this)), ",");

        // Asks the server for the names of the dragged asset ids, e.g. "id in {12,15}" with action
        // get-name.
        ArgWriter args = SessionManager.newRequest();
        args.put("where", "id in {" + assetIds + "}");
        args.put("action", "get-name");

        // DuplicateNameCheck receives the assets, the title, the prepared message and the filtered
        // flag, so whatever happens after the name check runs in that callback once the query
        // returns.
        AssetServices.query.invoke(args.build(), new DuplicateNameCheck(this, assets, title, textFlow, filtered));

        return true;
    }

    private boolean canMoveResults(Collection data) {

        List<SearchResult> results = CollectionUtils3.filterByType(data, SearchResult.class);
        if (results == null || results.isEmpty()) {
            return true;
        }

        String query = null;
        // -1 means the count is unknown. One search result keeps its own count. A second one
        // resets it, because the OR-ed query can overlap.
        long assetCount = -1;
        for (SearchResult res : results) {
            // construct complex query
            if (query == null) {
                query = res.getName();
                assetCount = res.getCount();
            } else {
                // Results are OR-ed into one query. For example, results a and b give "a OR b"
                // with count -1.
                query += " OR " + res.getName();
                assetCount = -1;
            }
        }

        // start check - start the asset size query
        AssetQueryBuilder t = new AssetQueryBuilder();
        t.putDefaultClause(query);

        if (assetCount == -1) {
            // With an unknown count, the count query runs asynchronously and AssetMoveSizeCallback
            // continues from there.
            t.count(new AssetMoveSizeCallback(this, t));
        } else {
            // With a known count, the built query string is passed straight to the confirmation as
            // its first argument.
            String size = t.buildQuery(true);
            confirmMoveResults(size, assetCount);
        }
        return true;
    }


    /**
     * Shows the move confirmation for search results. AssetMoveTask carries the query string and
     * count passed in, and runs when the dialog confirms.
     */
    void confirmMoveResults(String assetSize, long assetCount) {

        String title = "Move Assets";
        // create confirmation message
        Text t1 = new Text("Confirm move of " + assetCount + " asset(s) into:\n");
        TextStyles.setBold(t1);
        Text t2 = new Text(targetCollection.getName());

        DialogWindow.showNode(title, new TextFlow(t1, t2), new AssetMoveTask(this, assetSize, assetCount));
    }

    private boolean moveCollections(Window window, Collection data) {

        // Dropped metadata document references are used to create assets in the target through
        // CreateAssetDialog.
        List<MetadataDocumentRef> documents = CollectionUtils3.filterByType(data, MetadataDocumentRef.class);
        if (documents == null || documents.isEmpty()) {
            return true;
        }

        CreateAssetDialog dialog = new CreateAssetDialog(window, this.targetCollection, documents);
        dialog.run();
        return true;
    }

    private boolean moveAssets(Window window, Collection data) {

        // Dropped metadata namespaces are expanded into their documents first.
        // FileSelectionCallback continues with the window once the collector finishes.
        List<MetadataNamespaceRef> namespaces = CollectionUtils3.filterByType(data, MetadataNamespaceRef.class);
        if (namespaces == null || namespaces.isEmpty()) {
            return true;
        }

        // fetch documents to be included in create asset operation
        NamespaceDocumentCollector collector = new NamespaceDocumentCollector(namespaces);
        collector.collect(new FileSelectionCallback(this, window));

        return true;
    }


    private boolean moveNamespaces(Window window, Collection data) {

        // Items that pass FileFilter2 are mapped through FileMapper. The result is handed to the
        // importer, which chooses how to import into the target.
        List validFiles = CollectionUtils3.filterMapSafe(data, new FileFilter2(this), new FileMapper(this));

        if (CollectionUtils.isNullOrEmpty(validFiles)) {
            return true;
        }

        ImporterRegistry.chooseAndImport(window, targetCollection, validFiles);
        return true;
    }


    /**
     * Checks run in this order: the dragged namespace's own permission, the target's permission,
     * the target's child list, a name clash, root, self, then descendant. A missing spec or list
     * starts resolve() and returns MAYBE.
     */
    public FuzzyResult evaluate(Namespace nm) {

        TreeDragView dragModel = (TreeDragView) dragView.getContent();

        // update drag icon
        dragModel.setPrimaryText("Collection:");
        dragModel.setSecondaryText(nm.getName());

        CollectionSpec spec = nm.getCollectionSpec();
        if (spec == null) {
            nm.resolve();
            return new FuzzyResult(Fuzzy.MAYBE, "Checking namespace permissions...");
        }
        if (!spec.hasPermission(CollectionSpec.MODIFY)) {
            return new FuzzyResult(Fuzzy.NO, "You don't have permission to modify this namespace");
        }

        // The target needs MODIFY as well, since the moved namespace becomes its child.
        CollectionSpec tSpec = targetCollection.getCollectionSpec();
        if (tSpec == null) {
            targetCollection.resolve();
            return new FuzzyResult(Fuzzy.MAYBE, "Checking namespace permissions...");
        }
        if (!tSpec.hasPermission(CollectionSpec.MODIFY)) {
            return new FuzzyResult(Fuzzy.NO, "You don't have permission to modify this namespace");
        }

        // get sub-collections
        NamespaceListQuery query = tSpec.getListQuery(true);

        // query the collection details
        NamespaceList namespaceInfo = (NamespaceList) query.getValue();
        if (namespaceInfo == null) {
            query.resolve();
            return new FuzzyResult(Fuzzy.MAYBE, "Checking if namespace exists...");
        }

        if (namespaceHasCollection(nm, namespaceInfo)) {
            // The message names the dragged namespace, through its spec.
            return new FuzzyResult(Fuzzy.NO, String.format("The namespace '%s' already exists in this collection.", spec.getName()));
        }

        if (nm.isRoot()) {
            return new FuzzyResult(Fuzzy.NO, "Root collection cannot be moved");
        }

        if (targetCollection.equals(nm)) {
            return new FuzzyResult(Fuzzy.NO, "Cannot move into self");
        }

        // Moving a namespace into one of its own descendants would put it inside itself.
        if (targetCollection.isDescendantOf(nm)) {
            return new FuzzyResult(Fuzzy.NO, "Cannot move parent into sub-collection");
        }

        return new FuzzyResult(Fuzzy.YES, "Move to " + targetCollection.getPath());
    }

    /**
     * Updates the drag overlay, then checks the asset's MODIFY permission and the target's MODIFY
     * permission. It rejects a drop into the namespace the asset is already in.
     */
    public FuzzyResult checkAsset(Asset asset) {

        TreeDragView dragModel = (TreeDragView) dragView.getContent();
        ValueHolder valueHolder = ValueHolder.getInstance();

        if (valueHolder.isCollectionOrMap()) {
            Collection c = (Collection) valueHolder.getValue();
            // The overlay shows the other dragged items. For example, 3 dragged items give "+2
            // other item(s)".
            int size = c.size() - 1;
            dragModel.setPrimaryText("+" + size + " other item(s)");
        } else {
            dragModel.setPrimaryText("Asset:");
        }

        dragModel.setIcon(valueHolder.getImage());

        // update drag icon
        if (asset instanceof CollectionAsset) {
            // Collection assets are shown by path; other assets by id.
            dragModel.setSecondaryText(asset.getPath());
        } else {
            dragModel.setSecondaryText(String.valueOf(asset.getId()));
        }

        // get asset access
        AssetData data = asset.getData();
        if (data == null) {
            asset.resolve();
            return new FuzzyResult(Fuzzy.MAYBE, "Checking asset access permissions.");
        } else {
            if (!data.hasPermission(AssetData.MODIFY)) {
                return new FuzzyResult(Fuzzy.NO, "Unable to modify this asset. Permission denied.");
            }
        }

        // get namespace access
        CollectionSpec spec = targetCollection.getCollectionSpec();
        if (spec == null) {
            targetCollection.resolve();
            return new FuzzyResult(Fuzzy.MAYBE, "Checking namespace access permissions");
        } else {
            if (!spec.hasPermission(CollectionSpec.MODIFY)) {
                return new FuzzyResult(Fuzzy.NO, "Unable to move assets to this namespace. Permission denied.");
            }
        }

        // check if asset is already in this namespace
        if (data.getNamespace().getPath().equals(targetCollection.getPath())) {
            return new FuzzyResult(Fuzzy.NO, String.format("The collection '%s' already exists in this namespace.", data.getAssetName()));
        }

        return new FuzzyResult(true, "Move to collection: " + targetCollection.getPath());
    }

    /**
     * Entry point for each dragged item. A type-wide service permission is checked before the
     * item-specific checks; unknown types get NO.
     */
    @Override
    public FuzzyResult evaluate(Object nm) {


        // The target and the dragged namespace or asset are registered with the drag state, which
        // clears their cached values when the drag ends.
        dragState.addListener(targetCollection);

        if (nm instanceof Namespace) {
            dragState.addListener((Namespace) nm);
            if (!CanCreateRequirement.move.hasAccess()) {
                return new FuzzyResult(Fuzzy.NO, "Permission denied to move namespaces.");
            }
            return evaluate((Namespace) nm);
        } else if (nm instanceof Asset) {
            dragState.addListener((Asset) nm);
            if (!AssetServices.assetMove.hasAccess()) {
                return new FuzzyResult(Fuzzy.NO, "Permission denied to move assets.");
            }
            return checkAsset((Asset) nm);
        } else if (nm instanceof SearchResult) {
            // Search results are accepted with no permission check here; checks happen later,
            // during bindEvaluation.
            return new FuzzyResult(true, "Move results to collection: " + targetCollection.getPath());

        } else if (nm instanceof File) {

            // get target namespace access
            CollectionSpec tSpec = targetCollection.getCollectionSpec();
            // update drag icon
            TreeDragView dragModel = (TreeDragView) dragView.getContent();

            // Several dragged files show "+N other item(s)", e.g. 4 files give "+3". A single file
            // in a list shows "File:". If the drag value is not a collection, the primary text is
            // left unchanged.
            if (ValueHolder.getInstance().isCollectionOrMap()) {
                List files = (List) ValueHolder.getInstance().getValue();
                if (files.size() > 1) {
                    dragModel.setPrimaryText("+" + (files.size() - 1) + " other item(s)");
                } else {
                    dragModel.setPrimaryText("File:");
                }
            }


            dragModel.setSecondaryText(((File) nm).getAbsolutePath());

            // The overlay is updated before the permission check, so it shows the file even while
            // the answer is MAYBE.
            if (tSpec == null) {
                targetCollection.resolve();
                return new FuzzyResult(Fuzzy.MAYBE, "Checking namespace permissions.");
            }
            if (!tSpec.hasPermission(CollectionSpec.MODIFY)) {
                return new FuzzyResult(Fuzzy.NO, "Permission denied. Unable to add assets to this namespace");
            }
            return new FuzzyResult(true, "Import file(s) into collection: " + targetCollection.getPath());
        } else if (nm instanceof MetadataDocumentRef) {

            MetadataDocumentRef dataRef = (MetadataDocumentRef) nm;
            MetadataDocument data = (MetadataDocument) dataRef.getValue();
            if (data == null) {
                dataRef.resolve();
                return new FuzzyResult(Fuzzy.MAYBE, "Checking document permissions");
            } else {
                // A document without a generator is treated as one being edited and is refused.
                if (data.getGeneratedBy() == null) {
                    return new FuzzyResult(Fuzzy.NO, "Metadata being edited cannot be used");
                }
                // Only generated types whose generator allows users to create them may be used to
                // create an asset.
                if (!data.getGeneratedBy().userCanCreate()) {
                    return new FuzzyResult(Fuzzy.NO, "This metadata cannot be used to create assets.<br/>It is a type that is automatically generated by: " + data.getGeneratedBy());
                }
                return new FuzzyResult(true, "Create an asset with this metadata in collection " + targetCollection.getPath());
            }
        } else if (nm instanceof MetadataNamespaceRef) {
            // Whole metadata namespaces are accepted with no further check here.
            return new FuzzyResult(true, "Create an asset with all the metadata in this namespace in collection " + targetCollection.getPath());
        }

        return FuzzyResult.NO;
    }

    /**
     * Tells whether the target already has a child with the dragged namespace's last name segment.
     */
    private boolean namespaceHasCollection(Namespace nm, NamespaceList namespaceInfo) {
        // get propose sub-collection name
        String collectionName = nm.getName();
        // The target's full path, as the listed child paths are full paths.
        String targetCollectionName = targetCollection.getPath();

        // Keeps the last segment with its leading slash. For example, "a/b" becomes "/b", which is
        // then joined to the target path.
        int index = collectionName.lastIndexOf("/");
        if (index >= 0) {
            collectionName = collectionName.substring(index);
        }
        // For example, target path /x and name a/b give joinPath("/x", "/b"). This is the
        // candidate compared with the listed children.
        Namespace nm2 = new Namespace(PathUtils.joinPath(targetCollectionName, collectionName));

        // A null or empty child list means there can be no clash.
        if (!CollectionUtils.isNullOrEmpty(namespaceInfo.getNamespaces())) {
            return namespaceInfo.contains(nm2);
        }

        return false;
    }

}
