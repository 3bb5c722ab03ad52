package app.asset;

import arc.mf.client.file.LocalFile;

import java.nio.file.Files;

import javafx.scene.Node;
import javafx.scene.text.Text;

/**
 * One row of the upload table, backed by a local file, with text nodes that are updated as its
 * task reports progress.
 */
public class UploadItem {

	private LocalFile localFile;

	private Text sizeText;
	private Text bytesText;

	private Text statusText = new Text();

	private long size;
	private long uploadedBytes;
	private long transferredSize;

	private long progress;

	private boolean active;
	private boolean symbolicLink;

	private FileStatisticsTask task;

	private ListenerList listeners = new ListenerList();

	private ServiceConfig state = ValidationOk.DEFAULT;

	private UploadItem parent;

	public UploadItem(LocalFile localFile) {
		this.localFile = localFile;
		load(this.localFile);
	}

	public void load(LocalFile localFile) {
		// A file starts with a count of 1 and a directory with 0; the transferred size
		// starts equal to it.
		size = localFile.isFile() ? 1 : 0;
		transferredSize = size;

		// Only files start with their byte size; e.g. a 2048 byte file shows 2048
		// and a directory 0.
		uploadedBytes = (localFile.isFile() ? localFile.getSize() : 0);
		sizeText = new Text(String.valueOf(size));

		// Assumes the file is a FileLocalFile; any other LocalFile throws ClassCastException.
		java.nio.file.Path path = ((FileLocalFile) localFile).getFile().toPath();

		// Symbolic links contribute no bytes of their own.
		boolean symbolicLink = Files.isSymbolicLink(path);
		if (symbolicLink) {
			uploadedBytes = 0;
			this.symbolicLink = true;
		}
		// The bytes node shows the formatted byte count.
		bytesText = new Text(ByteFormat.formatSize(uploadedBytes));
		progress = 0;
		updateStatusText();
	}

	public LocalFile getLocalFile() {
		return localFile;
	}

	/**
	 * Returns the file's name (the last component), while getPath returns its full path.
	 */
	public String getName() {
		return localFile.getName();
	}

	public String getPath() {
		return localFile.getPath();
	}

	public Node getSizeNode() {
		return sizeText;
	}
	
	public long getTransferredSize() {
		return this.transferredSize;
	}
	
	public void setTransferredSize(long size) {
		this.transferredSize = size;
	}

	/**
	 * Updates the shared size node in place so rendered cells change with it.
	 */
	public void setSize(long size) {
		this.size = size;
		sizeText.setText(String.valueOf(size));
	}

	public Node getBytesNode() {
		return bytesText;
	}

	public long getUploadedBytes() {
		return uploadedBytes;
	}

	/**
	 * Keeps the number and the displayed text in step.
	 */
	public void setUploadedBytes(long uploadedBytes) {
		this.uploadedBytes = uploadedBytes;
		bytesText.setText(ByteFormat.formatSize(uploadedBytes));
	}

	public String getDisplayPath() {
		return getPath();
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Node createThumbnail(int size) {
		return localFile.createThumbnail(size);
	}

	public void setTask(FileStatisticsTask task) {
		this.task = task;
	}

	public FileStatisticsTask getTask() {
		return this.task;
	}

	public ServiceConfig getState() {
		return this.state;
	}

	public void addListener(Callback4 listener) {
		this.listeners.add(listener);
	}

	public void updateStatusText() {
		// The status text shows Yes for a symbolic link and No otherwise.
		if( symbolicLink) { 
			statusText.setText("Yes");
		}else {
			statusText.setText("No");
		}
	}

	public boolean isSymbolicLink() {
		return this.symbolicLink;
	}

	/**
	 * Returns null until a parent is set.
	 */
	public UploadItem getParent() {

		if (parent == null ) return null;

		return parent;
	}

}
