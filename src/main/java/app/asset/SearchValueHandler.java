/*
 * Keeps a back-reference to an AssetListPane; implements ItemFlag with no members.
 */
package app.asset;

class SearchValueHandler implements ItemFlag {

        final AssetListPane owner;

        SearchValueHandler(AssetListPane assetListPane) {
            this.owner = assetListPane;
        }
    }
