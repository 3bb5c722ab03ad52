package arc.mf.model.quota;

/**
 * Quota maps the server value "fail" to FAIL_ON_OVER_QUOTA and everything else to
 * ALLOW_ON_OVER_QUOTA.
 */
public enum Quota$OverflowPolicy {
    FAIL_ON_OVER_QUOTA, ALLOW_ON_OVER_QUOTA
}
