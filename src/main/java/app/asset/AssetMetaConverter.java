/*
 * Turns one asset element from an asset.query "get-meta" result into an Asset2, filling in
 * defaults when the id, name or type is missing. AssetQuery2 maps each page of results through it.
 * The converter uses that query's server session and cache to build the content info, and attaches
 * a link or symlink target only when the element carries one.
 */
package app.asset;

class AssetMetaConverter implements Transformer2 {

    final AssetQuery2 owner;

    AssetMetaConverter(AssetQuery2 query) {
        this.owner = query;
    }

    public Asset2 toAsset(XmlElement element) {

        // A missing id attribute gives -1, which then also shows up in the fallback name below.
        long id = element.selectLong("@id", -1);
        String name = element.selectText("name");
        String path = element.selectText("path");
        String namespace = element.selectText("namespace");
        EntryName type = new EntryName(element.selectTextOrDefault("type", "content/unknown"));


        // The content element is passed as found, so assets with no content element still reach
        // AssetBuilder, with a null element.
        AssetInfo3 info = AssetBuilder.buildAsset(this.owner.server, this.owner.cache, element.findElement("content"));
        // An empty or missing name falls back to a generated one: id 42 gives "__asset__42", and a
        // missing id gives "__asset__-1".
        if (Strings.isEmpty(name)) {
            name = "__asset__" + id;
        }
        AssetLocation target = null;

        // A link element wins over content. Content yields a target only when the raw type text is
        // exactly "posix/symlink", so an element without a type, which defaults to
        // "content/unknown" above, never does.
        if (element.findElement("link") != null) {
            XmlElement link = element.findElement("link");
            target = new AssetLocation(link, false);
        } else if (element.findElement("content") != null) {
            XmlElement content = element.findElement("content");
            String representationObjectType = element.selectText("type");
            if (representationObjectType != null && representationObjectType.equals("posix/symlink")) {
                target = new AssetLocation(content, true);
            }
        }

        Asset2 a;
        if (target == null) {
            a = new Asset2(id, name, type, namespace, path, info, element);
        } else {
            a = new Asset2(id, name, type, namespace, path, info, element, target);
        }
        return a;
    }

    @Override
    public Object transform(Object source) {
        // The source must be an XmlElement; any other object fails the cast.
        return toAsset((XmlElement) source);
    }
}
