/*
 * Interface with no methods; KeyManagerProvider and KeyStoreTrustSource hold DefaultTrustPolicy
 * instances as this type.
 */
package app.asset;

public interface TrustPolicy {
}
