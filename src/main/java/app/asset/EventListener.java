/*
 * Receives events and exposes the current selections as an untyped list.
 */
package app.asset;

import java.util.List;

public interface EventListener {
    void onEvent(Event2 event);
    
    List getSelections();
}
