package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import java.io.File;

import javafx.scene.Node;
import javafx.stage.Window;

/**
	The GUI class which creates an archive download request to the server.
*/
public class DownloadArchiveDialog extends FormNodeBase implements Callback3
{
	FormField directoryField;
	FormField sizeField;
	FormField countField;
	/**
	 * Running totals added to by each SizeUpdate, starting at zero.
	 */
	long totalBytes;
	long totalCount;
	Form form;
	ListenerList listeners4 = new ListenerList();
	/**
	 * Never set in the code shown, so it stays false.
	 */
	boolean calculating;
	/**
	 * Set once the query reports zero items and never reset.
	 */
	boolean nothingToDownload;	// resolved amount to zero
	private String whereClause;	// query selecting the content
	private String fileBaseName;	// base name of the archive file

	// Archive format choice
	private FormField formatField;

	public DownloadArchiveDialog(String title, String where, String baseFileName)
	{
		whereClause = where;
		fileBaseName = baseFileName;
		initForm(title);
	}

	@Override
	public Node getNode()
	{
		return form.getNode();
	}

	protected void initForm(String title)
	{
		form=new Form();

		// Size and count show a placeholder as read-only fields until the totals arrive.
		sizeField=new FormField("Size",new StringType(10),"The size of the content",1,1);
		sizeField.setReadOnly();
		sizeField.updateValue((Object)"calculating ...");

		countField = new FormField("Count",new StringType(10),"The number of items",1,1);
		countField.setReadOnly();
		countField.updateValue((Object)"calculating ...");

		directoryField=new FormField("Directory",
			new FileType(true,true,true),"The download location",1,1);
		directoryField.addValidationListener(new DirectoryChangeListener(this));

		// Prefills the directory chosen on the previous download, when there is one.
		File dir=AssetDownloadForm.getLastDirectory();
		if(dir!=null)
			directoryField.updateValue(dir);

		// Get the file format choices
		formatField=new FormField("Archive format",
			new EnumerationType(ShareLinkForm.archiveFormats),"Archive format",0,1);
		// The first archive format is the default.
		formatField.updateValue((Object)ShareLinkForm.archiveFormats[0]);

		form.addItem(sizeField);
		form.addItem(countField);
		form.addItem(directoryField);

		form.addItem(formatField);

		// Start totalling up download size and objects
		queryTotals(whereClause);

		// The progress source driver, lets the dialog know if the panel is good or not
		addChild(new ArchiveProgressSource(this));
	}

	@Override
	public void accept(ResultCallback2 callback)
	{
		// Generate full filename
		File dir = (File)directoryField.getValue();

		// Persist directory location
		AssetDownloadForm.setLastDirectory(dir);

		String format = ShareLinkForm.toFormatCode((String)formatField.getValue(),0);
		// The file name is the base name plus the lowercase format code, e.g. "data" with "ZIP"
		// gives "data.zip".
		File file = new File(dir,fileBaseName+"."+format.toLowerCase());

		// Add a new task into the download manager.  This will deal with
		// preparing the download on the server side and downloading the archive.
		TransferQueue.submit(new ArchiveDownloadTask(
			file,whereClause,format));
	}

	private void queryTotals(String where)
	{
		// Build a request to get back the totals we need
		ArgWriter args=SessionManager.newRequest();
		args.add("where",where);
		args.add("action","sum");
		// Sums content size over the assets matching the where clause.
		args.add("xpath","content/size");

		// Execute request
		AssetServices.query.newCall(args.build(),
			new SumResultHandler(this)).invoke();
	}

	// Have some size and object numbers to update the dialog with
	void onTotals(long size, long nbe)
	{
		// Report zero totals
		if(nbe==0)
			nothingToDownload=true;

		// Push the totals back into the GUI
		UiThread.runLater("Asset archive download GUI",
			new SizeUpdate(this,size,nbe));
	}

	/**
		A convenience method to display a dialog of this type.
	*/
	public static void show(WindowProvider h, String title, String where, String baseName)
	{
		// Find the owner
		Window owner = h==null?null:h.getWindow();

		DownloadArchiveDialog dd = new DownloadArchiveDialog(title,where,baseName);

		DialogProperties dp=new DialogProperties("Download as Archive",dd);
		dp.setOwner(owner);
		dp.setSize(400,200);
		dp.setCancelText("Cancel");
		dp.setDismissText("Download as Archive");

		// The listener which is notified of the dismissal of the dialog
		dp.setListener(new DownloadArchiveAdapter(dd));
		DialogWindow.show(dp);
	}
}
