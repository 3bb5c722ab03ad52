/*
 * Pairs an asset id with its XML content element; both fields are private and have no accessors.
 */
package app.asset;

public class AssetContent2 {
    private long id;
    private XmlElement content;

    public AssetContent2(long id, XmlElement content) {
        this.id = id;
        this.content = content;
    }
}
