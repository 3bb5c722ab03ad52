/*
 * Action for sending a collection to a sink. It requires both asset and content read access, then
 * gives the consumer a sink transfer dialog for the collection and the given sinks.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

import javafx.stage.Window;

/**
	Sends an asset to a sink.
*/
public class SendToSinkAction2 extends ShareAction
{
	private Namespace collection;
	private Collection sinks;

	public SendToSinkAction2(Window window, Namespace node, Collection sinks)
	{
		super(node,CollectionUtils.asList(
			new AccessCheck[]{
				checkAccessible(node)
			}),window,1100,650);

		// The sinks are kept for attach, which passes them to the transfer dialog unchanged.
		this.sinks = sinks;
		collection = node;
	}

	/**
	 * Builds one checker that covers both the asset get and the content get services, against the
	 * assets and asset-content permissions.
	 */
	private static AccessCheck checkAccessible(Namespace e)
	{
		List options = CollectionUtils.asList(new AccessLevel[]{
			CollectionSpec.accessAssetsPermission,CollectionSpec.accessAssetContentPermission
		});

		List checks = CollectionUtils.asList(new Check[]{
			AssetServices.assetGet,AssetServices.contentGet
		});

		return(new AccessChecker(e,"Checking can access..",checks,options));
	}

	@Override
	public void attach(NodeProviderConsumer consumer)
	{
		// Send asset to an asset sink
		consumer.accept(new SinkTransferDialog(getWindow(),null,collection,null,sinks));
	}

	@Override
	public String getActionLabel()
	{
		return("Send to sink");
	}

	@Override
	public boolean isEnabled()
	{
		return(true);
	}
}
