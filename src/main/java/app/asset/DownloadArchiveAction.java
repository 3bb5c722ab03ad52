/*
 * Menu item that downloads the query's result set as one archive.
 */
package app.asset;

public class DownloadArchiveAction extends SettingItem {
    public DownloadArchiveAction(WindowProvider window, AssetQueryBuilder query) {
        super("Download as Archive", "Download result set as an archive", new DownloadArchiveCommand(window, query));
    }
}
