/*
 * Single TypeHandler for collection assets. It builds their action menu through a three-stage
 * future chain: the asset's own task, then loading the namespace metadata forms, then querying
 * services and sinks. It also supplies drop evaluators, drag snapshots and display names, and
 * wraps state watches in disposable handles.
 */
package app.asset;

import java.util.List;

import javafx.scene.text.Text;
import javafx.stage.Window;

public class CollectionTypeHandler
	implements TypeHandler
{
	public static final TypeHandler	INSTANCE	= new CollectionTypeHandler();

	private CollectionTypeHandler()
	{
	}

	@Override
	public Future createActions(Window window, Object object,
			ListSupplier callbacks, boolean isorphan)
	{
		// Orphaned selections get no menu, and the caller receives null instead of a Future.
		if (isorphan)
			return null;

		// Only the first selected object is used; an empty list throws IndexOutOfBoundsException.
		AssetObject assetObject = ((List<AssetObject>) object).get(0);
		CollectionAsset enAsset = (CollectionAsset) assetObject.getIdentity();

		// Builds the query for assets inside this collection; for example, id 42 gives "asset in
		// collection 42".
		AssetQueryBuilder acs = new AssetQueryBuilder("asset in collection "
				+ enAsset.getId());

		return enAsset
				//look up the asset data
				.createTask()
				//load the metadata forms of the namespace
				.then(new NamespaceLookupTask(this))
				//build the action menu
				.then(new CollectionLookupTask(this, acs,
						window, enAsset, callbacks, isorphan));

	}

	@Override
	public String getDisplayName(Object tgt)
	{
		CollectionAsset en = (CollectionAsset) tgt;
		return "collection " + en.getPath();
	}

	@Override
	public boolean isViewable(Object tgt)
	{
		CollectionAsset enAsset = (CollectionAsset) tgt;
		// Viewable only after the asset's value has been loaded.
		return enAsset.hasValue();
	}

	@Override
	public void display(Object tgt, ContentTarget provider, boolean recursive)
	{
		AssetDescriptor.displayAsset(tgt, provider, recursive);
	}

	@Override
	public FuzzyEvaluator getDropEvaluator(Object target)
	{
		// Both a collection and a tree node wrapping one get a CollectionMoveHandler; any other
		// target gets null.
		if (target instanceof CollectionAsset) {
			return new CollectionMoveHandler((CollectionAsset)target);
		} else if (target instanceof CollectionAssetNode) {
			CollectionAssetNode node = (CollectionAssetNode)target;
			return new CollectionMoveHandler(node.getIdentity());
		} 
		
		return null;
		
	}

	@Override
	public NodeSnapshot getDragSnapshot(Object id)
	{
		CollectionAsset enAsset = (CollectionAsset) id;
		return new NodeSnapshot("Asset", new Text(enAsset.getPath()));
	}

	@Override
	public Disposable watch(Object id, CollectionChangeListener callback) {
		Asset asset = (Asset) id;
		// Wraps the watch in AssetActionHandle, so disposing the handle calls perform on the
		// watch.
		return new AssetActionHandle(asset, callback);
	}


}
