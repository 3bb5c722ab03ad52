/*
 * Wraps one Namespace, given at construction, as a ContentMarker.
 */
package app.asset;

public class ContentHolder implements ContentMarker {

    private Namespace content;

    public ContentHolder(Namespace content) {
        this.content = content;
    }
}
