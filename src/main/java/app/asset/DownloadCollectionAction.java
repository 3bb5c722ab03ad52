/*
 * Action that offers the asset download form for one collection. It has a fixed label and a fixed
 * 500 by 280 size, and isEnabled always returns true.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
	The primary action for downloading collection(s).
*/
public class DownloadCollectionAction extends Dialog2
{
	private Namespace collection;

	/**
	 * Only the given node is kept; the selection list is not stored.
	 */
	public DownloadCollectionAction(Window owner, Namespace node, List selection)
	{
		super("Collection",null,owner,0,0);
		collection = node;
	}

	@Override
	public void attach(NodeProviderConsumer consumer)
	{
		// With a null node, nothing is handed to the consumer.
		if(collection != null)
			consumer.accept(new AssetDownloadForm(getWindow(), collection));
	}

	@Override
	public String getActionLabel()
	{
		return("Download");
	}

	@Override
	public boolean isEnabled()
	{
		return(true);
	}

	@Override
	public int getWidth()
	{
		return(500);
	}

	@Override
	public int getHeight()
	{
		return(280);
	}
}
