/*
 * Receives a list of items in a single onItems call.
 */
package app.asset;

import java.util.List;

public interface ListResultListener2 {
    void onItems(List items);
}
