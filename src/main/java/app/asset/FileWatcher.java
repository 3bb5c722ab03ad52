package app.asset;

/**
 * Watches files for FileUtils.
 */
public interface FileWatcher {
}
