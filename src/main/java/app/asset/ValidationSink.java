package app.asset;

public interface ValidationSink {

    /**
     * Validators here call exactly one of these per value, except UserType, which calls neither.
     */
    public void accept(Object v);

    public void reject(Object v, String reason);

    /** Same as accept. */
    default void valid(Object v) {
        accept(v);
    }

    /** Same as reject. */
    default void invalid(Object v, String reason) {
        reject(v, reason);
    }
}
