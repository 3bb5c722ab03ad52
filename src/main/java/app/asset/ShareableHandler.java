/*
 * Type handler for shareables. It names them by id, builds their actions from a fetch followed by
 * a context menu, and displays their details as a styled label and value grid. Display resolves
 * the shareable asynchronously: the success callback moves to the UI thread to call
 * displayDetails, and not-found errors turn into a cancel. displayDetails builds the document from
 * a cached style sheet and then schedules rendering on the UI thread. Drop, drag and watch support
 * all return null.
 */
package app.asset;

import arc.gui.document.TextStyle;

import java.util.Date;
import java.util.List;

import javafx.stage.Window;

public class ShareableHandler implements TypeHandler
{
	/**
	 * Single shared instance; the constructor is private, so no other instance can be made.
	 */
	public final static ShareableHandler INSTANCE=new ShareableHandler();
	/**
	 * Filled on the first call to getStyles and returned on every later call.
	 */
	private static StyleSheet styleCache = null;
	public static Object lock = new Object();

	private ShareableHandler()
	{
		// nothing here
	}
	
	@Override
	public String getDisplayName(Object o)
	{
		DescribeShareable et=(DescribeShareable)o;
		return("shareable "+et.getId());
	}

	@Override
	public Future createActions(Window w, Object o, ListSupplier tc, boolean actionable)
	{
		DescribeShareable et=(DescribeShareable)o;
		// The fetch task runs first, and ResolveTask2 makes a menu only if a shareable came back.
		// The actionable flag is passed as the menu's refresh flag.
		return(et.createTask().then(new ResolveTask2(this,w,et,tc,actionable)));
	}

	@Override
	public boolean isViewable(Object o)
	{
		DescribeShareable et=(DescribeShareable)o;
		return(et.hasValue());
	}

	@Override
	public void display(Object o, ContentTarget rl, boolean createIfAbsent)
	{
		DescribeShareable et=(DescribeShareable)o;
		// Both the success path and the not-found path carry the target, so either one can update
		// it.
		et.resolve(new ResolveCallback(this,et,rl),new ResolveErrorHandler3(this,et,rl));
	}

	@Override
	public FuzzyEvaluator getDropEvaluator(Object o)
	{
		return(null);
	}

	@Override
	public NodeSnapshot getDragSnapshot(Object o)
	{
		return(null);
	}

	@Override
	public Disposable watch(Object o, CollectionChangeListener l)
	{
		return(null);
	}

	private static StyleSheet getStyles()
	{
		// The first call builds and stores the sheet; later calls return that same instance.
		if(styleCache != null)  return(styleCache);

		StyleSheet ss=new FallbackStyleSheet(StyleSheet.getDefault());

		TextStyle tss;
		tss=new TextStyle();
		tss.addStyles(TextStyle.Style.BOLD);
		tss.setPaddingTop(0);
		tss.setPaddingBottom(4);
		tss.setPaddingLeft(2);
	
		tss=new TextStyle();
		tss.addStyles(TextStyle.Style.BOLD);
		tss.setPaddingTop(0);
		tss.setMargin(2);
		// Section titles and element names share the same bold style object.
		ss.putStyle("section.title",tss);
		ss.putStyle("element.name",tss);

		styleCache=ss;
		return(ss);
	}

	public void displayDetails(Shareable share, DescribeShareable asset, ContentTarget rl) throws Exception
	{
		// A null shareable removes the item from the target instead of showing details.
		if(share==null)
		{
			rl.removeContent(asset);
			return;
		}

		StyleSheet ss=getStyles();

		TextStyle lts=ss.findStyle("document.table.label");
		TextStyle vts=ss.findStyle("document.table.value");
		ss.findStyle("section.title");
	
		TextStyle ilt=new TextStyle(vts);
		ilt.addStyles(TextStyle.Style.ITALIC);
		ilt.setPadding(4);
	
		SheetStyleKey vdb=new SheetStyleKey(ss);
		vdb.setPadding(0);
		DocumentBuilder db=vdb.addSection();
		db.setPaddingLeft(4);
		StyledGrid bg=db.addGrid(lts,vts);
		bg.setSpacing(3);

		// ID
		bg.addRow("Identifier:",share.getId().toString());
		
		// Type
		{
			String type=share.getType();
			// Capitalize
			type=type.substring(0,1).toUpperCase()+type.substring(1);
			bg.addRow("Type:",type);
		}
		
		// Name
		{
			String l=share.getName();
			// Optional text rows are added only when their value is non-null, so the number of
			// rows varies between shareables.
			if(l!=null)  bg.addRow("Name:",l);
		}
		
		// Description
		{
			String l=share.getDescription();
			if(l!=null)  bg.addRow("Description:",l);
		}

		// Spacers split the grid into groups: identity, dates and status, access, then location.
		bg.addSpacer(4);
		
		// Created At
		bg.addRow("Created:",DateUtils.formatDateTime(share.getCreatedAt()));
		
		// Valid From
		bg.addRow("Valid From:",DateUtils.formatDateTime(share.getValidFrom()));
		
		// Valid To
		{
			Date vt=share.getValidTo();
			if(vt!=null)
			{
				bg.addRow("Valid To:",DateUtils.formatDateTime(vt));
			}
		}
		
		// Enabled
		bg.addRow("Enabled:",(share.isEnabled()?"Yes":"No"));

		bg.addSpacer(4);

		// Token
		bg.addRow("Token:",share.getToken());

		// URL
		bg.addRow("URL:",share.getUrl());

		bg.addSpacer(4);

		// Namespace
		{
			String l=share.getNamespace();
			if(l != null)
				bg.addRow("Namespace:",l);
		}

		// Parent Asset
		{
			// asset id
			long l=share.getParentAssetId();
			// A value of -1 means there is no parent asset, and that row is left out.
			if(l!=-1)
				bg.addRow("Parent Asset:",Long.toString(l));
		}

		// Load in shareable type specific values
		switch(share.getType())
		{
			// Upload shares are cast to ShareRequest, so the type string and the object's class
			// must agree or the cast fails.
			case "upload":
			{
				ShareRequest sr=(ShareRequest)share;

				// Maximum size?
				{
					Long f=sr.getMaxSize();
					if(f!=null)
						bg.addRow("Maximum Size:",String.valueOf(f));
				}

				// Create Parent?
				{
					boolean f=sr.getCreateParent();
					// This row appears only when the flag is true, so it always reads Yes.
					if(f)
						bg.addRow("Create Parent:",(f?"Yes":"No"));
				}

				break;
			}

			case "download":
			{
				DownloadShareable sd=(DownloadShareable)share;

				// Assets
				if(CollectionUtils.isNotEmpty(sd.getAssets()))
				{
					StringBuilder sb=new StringBuilder();
					for(Asset item:(List<Asset>)sd.getAssets())
						sb.append(item.getId()).append(", ");
					// The list is known to be non-empty here, so the trailing comma and space can
					// be dropped; ids 7 and 9 give "7, 9".
					sb.delete(sb.length()-2,sb.length());
					bg.addRow("Assets:",sb.toString());
				}

				// Target Dir Name
				{
					String f=sd.getTargetDirName();
					if(f!=null)
						bg.addRow("Target Directory:",f);
				}

				// Manifest details
				{
					DownloadManifest dm=sd.getManifest();
					// Prepared time, entry count and total size are shown only once a manifest
					// exists.
					if(dm!=null)
					{
						bg.addRow("Prepared At:",DateUtils.formatDateTime(dm.getPreparedAt()));
						bg.addRow("Entries:",String.valueOf(dm.getEntries()));
						bg.addRow("Total Size:",ByteFormat.formatSize(dm.getTotalSize()));
					}
				}

				break;
			}
				
			default:
				// Any other type throws before rendering is scheduled, so nothing is shown for
				// that item.
				throw new Exception("Unsupported shareable type.");
		}

		// The password row is added only when a password is set; there is no "No" row.
		if(share.hasPassword())
			bg.addRow("Has Password:","Yes");

		// Render the document
		UiThread.runLater("Display of asset id="+asset.getId(),
			new TransferStartRunnable(this,rl,asset,vdb));
	}

}
