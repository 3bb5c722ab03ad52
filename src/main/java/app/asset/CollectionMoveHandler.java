package app.asset;

import arc.gui.jfx.widget.tree.TreeDragView;
import arc.mf.client.util.Fuzzy;

import java.io.File;
import java.util.Collection;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

/**
 * Drop evaluator for one collection: judges what may be dropped onto it and, once a drop is
 * accepted, runs the import, move or query-move flow.
 */
public class CollectionMoveHandler implements FuzzyEvaluator {

	private OverlayPane assetTree = OverlayPane.getInstance();
	CollectionAsset collection;

	public CollectionMoveHandler(CollectionAsset collection) {
		this.collection = collection;
	}

	/**
	 * Decide if the transfer of the target object into this collection will
	 * be possible
	 */
	@Override
	public FuzzyResult evaluate(Object target) {
		/*
		 * Check if the collection has already been evaluated
		 */
		if (!collection.hasValue()) {
			/*
			 * If not, start evaluation
			 */
			collection.resolve();

			// MAYBE is returned so the drag view can ask again once resolve() has finished;
			// nothing below runs until the collection is resolved.
			return new FuzzyResult(Fuzzy.MAYBE, "Checking...");
		}

		// The parent is cast to AssetData; the namespace checks below depend on that cast holding.
		AssetData namespace = (AssetData)collection.getValue();

		// Runs on every resolved evaluation, whatever the target type, so the overlay always names
		// the hovered collection.
		showAssetDragTree(collection);
		
		
		/*
		 * Is a collection being dropped here?
		 */
		if (target instanceof CollectionAsset) {
			if (!AssetServices.assetMove.hasAccess())
				return new FuzzyResult(Fuzzy.NO, "Permission denied to move assets.");


			CollectionAsset sourceEn = (CollectionAsset) target;

			/*
			 * Check if the namespace has already been evaluated
			 */
			CollectionListRequest nsRequest = namespace.getListRequest(true);
			// A null cached value means the member list has not been loaded yet, so the result is
			// MAYBE and the check is repeated on a later evaluation.
			CollectionList cm = (CollectionList) nsRequest.getValue();
			if (cm == null) {
				/*
				 * If not, start evaluation
				 */
				nsRequest.resolve();

				return new FuzzyResult(Fuzzy.MAYBE,
						"Checking if namespace exists...");
			}

			/*
			 * Do not allow collections to move into themselves
			 */
			if ((sourceEn.getId() == collection.getId()))
				return new FuzzyResult(Fuzzy.NO, "Cannot move into self");

			/*
			 * Do not to allow collections to be moved into members
			 */
			if (collection.isDescendantOf(sourceEn)) {
				return new FuzzyResult(Fuzzy.NO,
						"Cannot move parent into sub-collection");
			}

			/*
			 * Check if this destination would create a duplicate collection
			 */
			if (canMoveInto(sourceEn, cm))
				return new FuzzyResult(Fuzzy.NO, String.format(
						"The collection '%s' already exists in this collection.",
						sourceEn.getName()));

			return new FuzzyResult(Fuzzy.YES,
					"Move to collection: " + collection.getPath());
		}
		/*
		 * Is an asset being dropped onto the collection?
		 */
		else if (target instanceof Asset) {
			if (!AssetServices.assetMove.hasAccess())
				return new FuzzyResult(Fuzzy.NO, "Permission denied to move assets.");

			// Unlike the collection case, this does not check self, ancestry or duplicates.
			return new FuzzyResult(true, "Move to collection: " + collection.getPath());
		}
		/*
		 * Is a query being dropped onto the asset
		 */
		else if (target instanceof SearchResult) {
			// When the namespace is not writable, this branch falls through to FuzzyResult.NO at
			// the end.
			if (namespace.canModify())
				return new FuzzyResult(Fuzzy.YES,
						"Move results to asset: " + collection.getPath());
		}
		/*
		 * Is a file being dropped onto the asset?
		 */
		else if (target instanceof File) {
			return new FuzzyResult(Fuzzy.YES,
					"Import file into collection: " + collection.getPath());
		}
		/*
		 * Namespaces can't go into assets
		 */
		else if (target instanceof Namespace) {
			return new FuzzyResult(Fuzzy.NO,
					"Cannot have namespaces in collection assets");
		}

		// Any other type, including an unwritable query drop, is refused.
		return FuzzyResult.NO;
	}

	/**
	 * Runs once the drop is accepted. Each step below only acts on its own kind of dragged object,
	 * so a mixed drop can start several flows.
	 */
	@Override
	public void bindEvaluation(Node evalNode, Collection draggedObjects,
			FuzzyCallback callback) {
		
		// Assumes the node is attached to a scene in a window; otherwise s or w is null.
		Scene s = evalNode.sceneProperty().get();
		Window w = s.windowProperty().get();
		
		// checkFileDrop always returns true, so this branch never runs. If it did, it would report
		// NO and then continue without returning.
		if (!checkFileDrop(w, draggedObjects)) {
			callback.accept(FuzzyResult.NO);
		}

		if (!confirmAssetMove(draggedObjects)) {
			callback.accept(FuzzyResult.NO);
			return;
		}

		if (!confirmQueryMove(draggedObjects)) {
			callback.accept(FuzzyResult.NO);
			return;
		}

		callback.accept(FuzzyResult.YES);
	}

	/**
	 * Always returns true. Files are imported through the importer registry, which chooses the
	 * importer; an empty or null file list does nothing.
	 */
	private boolean checkFileDrop(final Window w, Collection drags) {
		/*
		 * Scan therough the local drag list for files & import
		 */
		List files = CollectionUtils3.filterMapSafe(drags, new FileMatcher(this), new FileConverter(this));

		if (CollectionUtils.isNullOrEmpty(files))
			return true;

		ImporterRegistry.chooseAndImport(w, collection, files);
		return true;
	}
	
	private boolean confirmAssetMove(Collection collect) {
		List
				assets = CollectionUtils3.filterByType(collect, Asset.class);

		if ((assets == null) || (assets.isEmpty())) {
			return true;
		}

		// This word is overwritten by the first label in the loop, so the message shows only
		// labels, e.g. "a, b".
		String assName = assets.size() == 1 ? "asset " : "assets ";
		boolean first = true;
		for (Asset a : (List<Asset>) assets) {
			if (first) {
				assName = a.identity();
				first = false;
			} else
				assName = assName + ", " + a.identity();
		}
		String txt;
		if (assets.size() == 1)
			txt = "Move Asset";
		else
			txt = "Move Assets";

		Text t = new Text("Confirm move of " + assName + " into "
				+ collection.getPath());
		TextStyles.setBold(t);
		Text ch = new Text(
				collection.identity());

		DialogWindow.showNodeSized(
				txt,
				new TextFlow(new Node[] { t, ch }),
				new MoveConfirmCallback(this, assets), 340, 180);

		// The dialog is asynchronous: true means the dialog was shown, not that the move is
		// confirmed; MoveConfirmCallback moves only on confirmation.
		return true;
	}

	private boolean confirmQueryMove(Collection collect) {
		List<SearchResult>
				searches = CollectionUtils3.filterByType(collect, SearchResult.class);
		if ((searches == null) || (searches.isEmpty()))
			return true;

		// With one query, its known count is used. With several, the queries are OR-ed and known
		// is set to -1, because counts from separate queries can overlap and cannot simply be
		// added.
		String q = null;
		long known = -1;
		for (SearchResult se : searches) {
			if (q == null) {
				q = se.getName();
				known = se.getCount();
			} else {
				q = q + " OR " + se.getName();
				known = -1;
			}
		}

		AssetQueryBuilder acs = new AssetQueryBuilder();
		acs.putDefaultClause(q);

		// An unknown count is fetched from the server first; MoveCountCallback then calls
		// confirmMoveCount.
		if (known == -1) {
			acs.count(new MoveCountCallback(this, acs));
		} else
			confirmMoveCount(acs.buildQuery(true), known);

		return true;
	}

	/**
	 * Reached either directly or from the asynchronous count callback. A count of zero shows a
	 * message and moves nothing.
	 */
	void confirmMoveCount(final String query, final long count) {
		String txt = "Move Assets";

		if (count == 0L) {
			DialogWindow.showMessage(txt,
					"Cannot move as no assets were selected", 300, 150);
			return;
		}

		Text t = new Text("Confirm move of " + count
				+ " asset(s) into:\n");
		TextStyles.setBold(t);
		Text ch = new Text(
				collection.identity());
		DialogWindow.showNode(txt,
				new TextFlow(new Node[] { t, ch }),
				new MoveQueryConfirm(this, query, count));
	}

	/*
	 * Test to see if the passed CollectionList already contains this
	 * collection
	 */
	private boolean canMoveInto(CollectionAsset newEn, CollectionList destination) {
		if (CollectionUtils.isNullOrEmpty(destination.getAssets()))
			return false;

		return destination.containsAsset(newEn);
	}

	/*
	 * Show the collection in the drag view of the overlay.
	 */
	private void showAssetDragTree(CollectionAsset enAsset) {

		// Assumes the overlay content is a TreeDragView; any other content type throws
		// ClassCastException.
		TreeDragView view = (TreeDragView) assetTree.getContent();
		view.setPrimaryText("Asset:");
		view.setSecondaryText(enAsset.getPath());
	}

}
