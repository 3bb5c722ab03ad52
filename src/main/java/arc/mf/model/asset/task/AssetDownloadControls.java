package arc.mf.model.asset.task;

import app.asset.Placeholder;

public class AssetDownloadControls {

	public enum CollisionProcessing {
		OVERWRITE("Overwrite"),
		RENAME("Rename"),
		SKIP("Skip");
		CollisionProcessing(String text) {
			label = text;
		}
		String label;
		
		/**
		 * Returns the constructor text, so RENAME shows as Rename.
		 */
		public String displayName() {
			return label;
		}
	}
	
	private CollisionProcessing collisionProcessing;
	
	/**
	 * True by default.
	 */
	private boolean verifyChecksums;
	
	/**
	 * True by default.
	 */
	private boolean createDirectories;
	
	private boolean overwriteExisting;
	
	private boolean recursive;
	
	private int maxRetries;
	
	/**
	 * Null by default.
	 */
	private Placeholder progressMonitor;
	
	private String destinationDirectory;

	private boolean active = true;

	private boolean deleteAfter;

	private String namePattern;
	private String reason;
	private boolean immediate;
	
	/**
	 * destinationDirectory stays null until set. active is already true from its initialiser.
	 */
	public AssetDownloadControls() {
		verifyChecksums = true;
		createDirectories = true;
		overwriteExisting = false;
		recursive = false;
		
		maxRetries = 0;
		progressMonitor = null;
		// Collisions default to RENAME while overwriteExisting starts false.
		collisionProcessing = CollisionProcessing.RENAME;
		namePattern = null;
		deleteAfter = false;
	}

	/**
	 * Default behavior is false
	 * @param tf
	 */
	public void setOverwriteExisting(boolean tf) {
		overwriteExisting = tf;
	}

	public String getDestinationDirectory() {
		return destinationDirectory;
	}

	public void setDestinationDirectory(String exportDirectory) {
		destinationDirectory = exportDirectory;
	}

	/**
	 * Why the assets are downloaded; recorded in the export manifest.
	 */
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Whether the downloaded file is opened as soon as it arrives.
	 */
	public void setImmediate(boolean immediate) {
		this.immediate = immediate;
	}
}
