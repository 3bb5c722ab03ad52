/*
 * Holds a back-reference to an AssetListPane and declares no members of its own.
 */
package app.asset;

class SearchEventHandler implements ItemMarker {

        final AssetListPane owner;

        SearchEventHandler(AssetListPane owner) {
            this.owner = owner;
        }
    }
