/*
 * Turns an asset description element into an AssetInfo3 that holds content type, size, a numeric
 * store code and, when one is found, an archive asset type. buildAsset reads the element. When the
 * store type is missing or unrecognised, which gives code 7, it asks resolveAssetType for the type
 * of the archive-store asset, and a resolved type switches the code to 3. resolveAssetType checks
 * the caller's TreeMap first and queries the server only on a miss, then fills the map for later
 * calls.
 */
package app.asset;

import java.util.TreeMap;

public class AssetBuilder {

    /**
     * Returns null for a null element; the type defaults to content/unknown and the size defaults
     * to 0.
     */
    public static AssetInfo3 buildAsset(ServerSession session, TreeMap typeCache, XmlElement element) {
        AssetInfo3 asset = null;
        if (element != null) {
            ArchiveType archiveType = null;
            ContentType contentType = new ContentType(element.getString("type", "content/unknown"), element.selectText("type/@ext"));
            long size = element.getLong("size", 0L);
            int storeCode = storeTypeCode(element.getString("store/@type", (String) null));
            if (storeCode == 7) {
                archiveType = resolveAssetType(session, typeCache, element.getString("archive-store/asset", (String) null));
                if (archiveType != null) {
                    storeCode = 3;
                }
            }
            asset = new AssetInfo3(contentType, size, storeCode, archiveType);
        }
        return asset;
    }

    public static ArchiveType resolveAssetType(ServerSession session, TreeMap typeCache, String assetId) {
        if (!Strings.isNotEmpty(assetId)) {
            return null;
        }
        // A null cache is allowed; it skips both the lookup here and the store after the query.
        String type = typeCache == null ? null : (String) typeCache.get(assetId);
        if (!Strings.isEmpty(type)) {
            return new EntryName(type);
        }
        ArgWriter args = new ArgWriter();
        args.add("where", "id=" + assetId);
        args.add("action", "get-value");
        args.add("xpath", new String[]{"ename", "type"}, "type");
        args.add("xpath", new String[]{"ename", "ext"}, "content/type");
        // On a miss, asset.query fetches the asset's type. A reply without one falls back to
        // content/unknown, and that fallback is cached too.
        XmlElement reply = session.invoke((Metadata) null, "asset.query", args.build());
        if (reply != null) {
            String resolved = reply.getString("asset/type", "content/unknown");
            if (typeCache != null) {
                typeCache.put(assetId, resolved);
            }
            return new EntryName(resolved);
        }
        return null;
    }

    /**
     * Example mappings: database gives 1, file-system 2, dmf-file-system 4, amazon-s3 5 and remote
     * 6; an empty value or any other name gives 7.
     */
    public static int storeTypeCode(String storeType) {
        if (Strings.isEmpty(storeType)) {
            return 7;
        }
        if (Strings.equalsNullSafe(storeType, "database")) {
            return 1;
        }
        if (Strings.equalsNullSafe(storeType, "file-system")) {
            return 2;
        }
        if (Strings.equalsNullSafe(storeType, "dmf-file-system")) {
            return 4;
        }
        if (Strings.equalsNullSafe(storeType, "amazon-s3")) {
            return 5;
        }
        if (Strings.equalsNullSafe(storeType, "remote")) {
            return 6;
        }
        return 7;
    }
}
