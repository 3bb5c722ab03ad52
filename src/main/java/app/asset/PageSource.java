package app.asset;

public interface PageSource {

    /**
     * Number of items currently available.
     */
    int getCount();

    boolean isReady();

    void reset();
}
