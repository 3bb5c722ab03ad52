/*
 * Follow-on step that runs after the shareable is fetched. If the previous step produced a
 * shareable, it builds a context menu; otherwise it completes with null.
 */
package app.asset;

import javafx.stage.Window;

class ResolveTask2 extends DerivedFuture
{
	final ShareableHandler handler;
	final Window window;
	final DescribeShareable asset;
	final ListSupplier context;
	final boolean forceRefresh;

	ResolveTask2(ShareableHandler owner, Window w, DescribeShareable shareable, ListSupplier source, boolean refresh)
	{
		handler = owner;
		window = w;
		asset = shareable;
		context = source;
		forceRefresh = refresh;
	}

	@Override
	protected void start()
	{
		Shareable share=(Shareable)getPast().getResult();
		if(share==null)
		{
			setResult(null);
			return;
		}

		// The menu is built from the original item and list. The fetched shareable only decides
		// whether a menu is made at all.
		ShareContextMenu share1=new ShareContextMenu(window,asset,context,forceRefresh);
		share1.build();
		setResult(share1);
	}
}
