/*
 * Single-method interface that reports readiness as a boolean.
 */
package app.asset;

public interface ReadyCheck
{

    boolean isReady();
}
