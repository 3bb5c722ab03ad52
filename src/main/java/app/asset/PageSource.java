package app.asset;

public interface PageSource {

    /**
     * Seconds between renewals of the lock.
     */
    int getRenewSeconds();

    /**
     * Asks for the lock to be renewed; false when it is no longer held.
     */
    boolean renew();

    /**
     * Releases the lock.
     */
    void release();
}
