/*
 * Marker interface with no methods; LongSpinner implements it and passes itself to
 * ValueChangeListener2.
 */
package app.asset;

public interface Changeable {

}
