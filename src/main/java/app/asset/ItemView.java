package app.asset;

import java.util.List;

public interface ItemView {

    String getTitle();

    ImageSource getIcon();

    String getLabel();

    String getKey();

    List getDecorations();

    Object getValue();

    /**
     * Registers for changes of the item; the fanout receives registry-style change events. The
     * returned handle is the one to pass to unregister.
     */
    Object register(Condition2 callback, RegistrationFanout distributor);

    void unregister(Object value);
}
