/*
 * Marker type extending ResultListener that adds no members of its own.
 */
package app.asset;

public interface ConsumeCallback extends ResultListener {


}
