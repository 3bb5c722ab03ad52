/*
 * Menu item that opens the destroy dialog for every asset matching the query.
 */
package app.asset;

public class DestroyAssetsAction extends SettingItem {
    public DestroyAssetsAction(WindowProvider window, AssetQueryBuilder query) {
        super("Destroy assets", "Destroy all assets in the result set", new DestroyAssetsCommand(window, query));
    }
}
