package app.asset;

/**
 * Labeled items have a single text label that can be extracted.
 */
public interface Labeled {

    /** Returns the label associated with the labeled element. */
    String getLabel();
}
