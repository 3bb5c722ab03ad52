/*
 * Callback that receives a single ResultCallback2 value.
 */
package app.asset;

public interface Callback3 {

    void accept(ResultCallback2 callback);
}
