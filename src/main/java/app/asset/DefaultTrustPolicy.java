package app.asset;

/**
 * The trust policy used when none is chosen.
 */
public class DefaultTrustPolicy implements TrustPolicy {
}
