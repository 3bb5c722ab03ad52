package app.asset;

import java.io.File;
import java.io.IOException;

/**
 * A file that needs to be moved to a new location.
 * 
 * 
 */
public class FileCopySpec {

	public FileCopySpec(String sourcePath, String targetPath, boolean flatten) {
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
		this.flatten = flatten;
	}

	public String getSourcePath() {
		return this.sourcePath;
	}

	public File getSourceFile() {
		return new File(sourcePath);
	}

	public String getTargetPath() {
		return this.targetPath;
	}

	public boolean isFlatten() {
		return this.flatten;
	}

	/**
	 * 
	 * @return True if the file was found and moved, false if the file was not found.
	 * @throws IOException
	 */
	public boolean moveToTarget() throws IOException {
		File sourceFile = new File(sourcePath);
		// A missing source returns false without touching the target.
		if (!sourceFile.exists()) {
			return false;
		}
		File targetFile = new File(targetPath);
		// The target directory is prepared before the move and the target's mode set after it, both
		// with octal mode 0755, writable by the owner alone.
		FileUtils.ensureDirectory(targetFile, 0755);
		boolean moved =  FileUtils.moveFile(sourceFile, targetFile);
		FileUtils.setUnixMode(targetFile, 0755);
		return moved;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((targetPath == null) ? 0 : targetPath.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (flatten ? 1231 : 1237);
		result = prime * result + ((sourcePath == null) ? 0 : sourcePath.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// null and objects of other classes are never equal.
		if (obj == null) {
			return false;
		}
		if (obj instanceof FileCopySpec) {
			FileCopySpec that = (FileCopySpec) obj;
			{
				if (!Strings.equalsNullSafe(this.targetPath, that.getTargetPath())) {
					return false;
				}
			}
			{
				if (!Strings.equalsNullSafe(this.sourcePath, that.getSourcePath())) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	private String sourcePath;

	private String targetPath;

	private boolean flatten = false;
}
