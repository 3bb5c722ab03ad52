/*
 * Single-method callback interface that receives an Asset through onEvent.
 */
package app.asset;

public interface EventListener2 {
    void onEvent(Asset asset);
}
