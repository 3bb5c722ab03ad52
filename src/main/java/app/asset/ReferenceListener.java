package app.asset;

import arc.mf.xml.defn.Reference;

/**
 * Listener notified when a {@link Reference} changes.
 */
public interface ReferenceListener {

    /**
     * Called with the reference whose definition changed.
     */
    void onReference(Reference reference);
}
