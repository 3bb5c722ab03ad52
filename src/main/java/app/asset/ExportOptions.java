package app.asset;

import java.io.File;

/**
 * The options of an export: the directory written to, whether writing is enabled (otherwise the
 * assets are only matched and counted) and whether progress counts bytes (otherwise items).
 */
public class ExportOptions {

	private File outputDirectory;
	private boolean enabled;
	private boolean unitsInBytes;

	/**
	 * Defaults: no output directory, writing enabled, progress counted in items.
	 */
	public ExportOptions() {
		this.outputDirectory = null;
		this.enabled = true;
		this.unitsInBytes = false;
	}

	public File getOutputDirectory() {
		return outputDirectory;
	}

	public void setOutputDirectory(File outputDirectory) {
		this.outputDirectory = outputDirectory;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isUnitsInBytes() {
		return unitsInBytes;
	}

	public void setUnitsInBytes(boolean unitsInBytes) {
		this.unitsInBytes = unitsInBytes;
	}
}
