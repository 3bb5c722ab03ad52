/*
 * Callback told which Changeable changed; LongSpinner passes itself to it.
 */
package app.asset;

public interface ValueChangeListener2 {

    public void changed(Changeable changeable);
}
