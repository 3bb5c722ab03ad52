package app.asset;

/**
 * <p> Base class for paged collection caches. </p>
 *
 */
public abstract class ListRequest extends CollectionCache2 {
}
